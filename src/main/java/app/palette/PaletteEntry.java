/*
 * Catalog item for one pattern type and size, with display text, two image resources and the
 * selected flag that favorites keep in sync.
 */
package app.palette;

import app.scores.ScoreTarget;

public class PaletteEntry extends ScoreTarget {
	public String displayName;
	public String description;
	public int iconRes;
	public int colorRes;
	public boolean selected;

	public PaletteEntry(String targetType, int targetSize) {
		super(targetType, targetSize);
		selected = false;
	}
}
