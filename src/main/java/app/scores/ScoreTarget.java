/*
 * Immutable key of type, size and mark that picks which scores are stored, fetched or uploaded. It
 * travels between screens as three Intent extras.
 */
package app.scores;

import android.content.Intent;

public class ScoreTarget {

    public final String targetType;
    public final int targetSize;
    public final int targetMark;

    public ScoreTarget(String targetType, int targetSize) {
        this.targetType = targetType;
        this.targetSize = targetSize;
        // A two-argument target stores mark -1.
        this.targetMark = -1;
    }

    public ScoreTarget(String targetType, int targetSize, int targetMark) {
        this.targetType = targetType;
        this.targetSize = targetSize;
        this.targetMark = targetMark;
    }

    /**
     * Missing size or mark extras default to 4, not -1, and a missing type yields null. A target
     * written by toIntent round-trips exactly, mark -1 included.
     */
    public static ScoreTarget fromIntent(Intent intent) {
        return new ScoreTarget(
                intent.getStringExtra("ENTITY_TYPE"),
                intent.getIntExtra("ENTITY_SIZE", 4),
                intent.getIntExtra("ENTITY_MARK", 4)
        );
    }

    public static void toIntent(Intent intent, ScoreTarget target) {
        intent.putExtra("ENTITY_TYPE", target.targetType);
        intent.putExtra("ENTITY_SIZE", target.targetSize);
        intent.putExtra("ENTITY_MARK", target.targetMark);
    }
}
