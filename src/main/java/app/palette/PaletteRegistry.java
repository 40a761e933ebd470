/*
 * Collects base pattern names from PatternRegistry as genus objects, and opens the palette screen
 * for one of them with its name as the PALETTE_GENUS extra.
 */
package app.palette;

import android.content.Context;
import android.content.Intent;

import app.puzzle.PatternRegistry;
import magic.mobot.pick.PaletteActivity;

import java.util.ArrayList;

public class PaletteRegistry {
	public final ArrayList<PaletteGenus> genera = new ArrayList<PaletteGenus>();

	public static void startPalette(Context context, PaletteGenus genus) {
		Intent intent = new Intent(context, PaletteActivity.class);
		intent.putExtra("PALETTE_GENUS", genus.genus);
		context.startActivity(intent);
	}

	public void addGenus(String genus) {
		genera.add(new PaletteGenus(genus));
	}

	/**
	 * Appends without clearing, so a second call repeats every genus.
	 */
	public void loadGenera() {
		ArrayList<String> genusList = PatternRegistry.listBaseNames();
		for (String genus : genusList) {
			addGenus(genus);
		}
	}
}
