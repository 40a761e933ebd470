/*
 * Collects HTML text in one StringBuilder and tracks an indent level that callers raise with
 * indent and lower with outdent around nested blocks. It also carries the activity, for string
 * resource lookups, and an image width percentage worked out once from the screen size.
 */
package app.help;

import android.app.Activity;

public class HtmlBuilder {
    private final Activity activity;
    private final int widthPercent;
    private final StringBuilder buffer = new StringBuilder();

    private int indentLevel = 0;

    public HtmlBuilder(Activity activity, int widthPixels, int heightPixels) {
        this.activity = activity;

        int min = Math.min(widthPixels, heightPixels);
        // Gives 90 percent of the shorter side, as a share of the width, using integer division.
        // On a 1080x1920 portrait screen this is 90*1080/1080 = 90; on 1920x1080 landscape it is
        // 90*1080/1920 = 50. widthPixels must not be zero.
        this.widthPercent = 90 * min / widthPixels;
    }

    public HtmlBuilder appendInt(int value) {
        this.buffer.append(value);
        return this;
    }

    public HtmlBuilder appendString(String string) {
        this.buffer.append(string);
        return this;
    }

    public void appendLong(long value) {
        this.buffer.append(value);
    }

    public Activity getActivity() {
        return activity;
    }

    public int getWidthPercent() {
        return widthPercent;
    }

    /**
     * Returns the live buffer, so text appended through it lands in the same output as the chained
     * methods.
     */
    public StringBuilder getBuffer() {
        return this.buffer;
    }

    public String getString(int resource) {
        return this.activity.getString(resource);
    }

    public HtmlBuilder appendIndent() {
        Indent.appendSpaces(this.buffer, this.indentLevel);
        return this;
    }

    public HtmlBuilder appendIndentOffset(int offset) {
        Indent.appendSpaces(this.buffer, this.indentLevel + offset);
        return this;
    }

    /**
     * There is no floor, so the level can drop below zero; appendSpaces then writes no spaces.
     */
    public void outdent() {
        --this.indentLevel;
    }

    public void indent() {
        ++this.indentLevel;
    }

    @Override
    public String toString() {
        return this.buffer.toString();
    }

    public static class Indent {
        private static final int MAX_INDENT = 16;
        /**
         * SPACES[i] holds exactly i spaces, for i from 0 to 15.
         */
        private static final String[] SPACES = new String[MAX_INDENT];

        static {
            SPACES[0] = "";

            for (int i = 1; i < MAX_INDENT; i++) {
                SPACES[i] = SPACES[i - 1] + " ";
            }
        }

        public static void appendSpaces(StringBuilder buffer, int indent) {
            // Clamps the level to 0..15, so deeper levels get 15 spaces and negative levels get
            // none.
            int index = Math.max(0, Math.min(MAX_INDENT - 1, indent));

            buffer.append(SPACES[index]);
        }
    }
}
