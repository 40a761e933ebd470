/*
 * Favorite list element carrying only the type and size that ScoreTarget holds.
 */
package app.palette;

import app.scores.ScoreTarget;

public class EntryItem extends ScoreTarget {
	public EntryItem(String targetType, int targetSize) {
		super(targetType, targetSize);
	}
}
