/*
 * Wraps a genus name that startPalette passes to the palette screen.
 */
package app.palette;

public class PaletteGenus {
	public final String genus;

	public PaletteGenus(String strGenus) {
		genus = strGenus;
	}
}
