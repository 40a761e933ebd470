/*
 * Stores an int array and, on each write, picks the shortest of four text encodings; a read tells
 * them apart by their first characters. digits, steps and bits return null when the values do not
 * fit their form, while the space-separated form always works.
 */
package settings;

import java.util.Arrays;

/**
 * An int array, starting empty, written as the shortest of: its values separated by spaces
 * ("3 10 4"); '#' repeated w times, then each value in w base-36 digits, when none is negative
 * ("#3a4", "##030a04"); the first value, '+', then each step up to the next value in one base-36
 * digit ("3+7" for 3 10); when all are 0 or 1, '!', then the values, a 1 and 0s up to a whole
 * digit, five to a base-32 digit ("!nc" for 1 0 1 1 1 0 1).
 */
public class IntArraySetting extends ValueSetting<int[]> {
    public IntArraySetting(final String name) {
        super(name, new int[0]);
    }

    @Override
    protected String toText() {
        final int[] values = get();
        final StringBuilder text = new StringBuilder();
        for (final int value : values) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(value);
        }
        String shortest = text.toString();
        // Only a strictly shorter text replaces the current one, so a tie keeps the spaced form or
        // the earlier candidate; an empty array stays "".
        for (final String other : new String[] {digits(values), steps(values), bits(values)}) {
            if (other != null && other.length() < shortest.length()) {
                shortest = other;
            }
        }
        return shortest;
    }

    private static String digits(final int[] values) {
        final StringBuilder text = new StringBuilder("#");
        var limit = 36L;
        for (final int value : values) {
            if (value < 0) {
                return null;
            }
            // Adds one '#' for each extra base-36 digit the largest value needs, so the count of
            // '#' is the digit width: 10 needs one and 36 needs two. limit is a long so that
            // reaching 36^7 cannot overflow.
            for (; value >= limit; limit *= 36) {
                text.append('#');
            }
        }
        final int width = text.length();
        for (final int value : values) {
            final String digits = Integer.toString(value, 36);
            for (var pad = digits.length(); pad < width; pad++) {
                text.append('0');
            }
            text.append(digits);
        }
        return text.toString();
    }

    private static String steps(final int[] values) {
        if (values.length == 0) {
            return null;
        }
        final StringBuilder text = new StringBuilder().append(values[0]).append('+');
        for (var index = 1; index < values.length; index++) {
            // A long keeps the difference of two extreme ints from overflowing; only steps from 0
            // to 35 fit in one digit.
            final long step = (long) values[index] - values[index - 1];
            if (step < 0 || step >= 36) {
                return null;
            }
            text.append(Character.forDigit((int) step, 36));
        }
        return text.toString();
    }

    private static String bits(final int[] values) {
        final StringBuilder text = new StringBuilder("!");
        var digit = 0;
        // One pass beyond the end adds a closing 1 bit, so trailing zero values are not lost in
        // the padding.
        for (var index = 0; index <= values.length; index++) {
            final int bit = index < values.length ? values[index] : 1;
            if (bit != 0 && bit != 1) {
                return null;
            }
            digit = digit << 1 | bit;
            if (index % 5 == 4 || index == values.length) {
                // Shifts a partial last group up to fill five bits: for 1 0 1 1 1 0 1 the groups
                // are 10111 ('n') and 011, padded to 01100 ('c').
                text.append(Character.forDigit(digit << 4 - index % 5, 32));
                digit = 0;
            }
        }
        return text.toString();
    }

    @Override
    protected int[] valueOf(final String text) {
        final String trimmed = text.trim();
        if (trimmed.startsWith("!")) {
            // Each digit after '!' holds five bits, and the last 1 is the closing bit, so its
            // index is the array's length: "!nc" has that 1 at index 7 and keeps seven values.
            final int[] bits = new int[5 * trimmed.length() - 5];
            var count = 0;
            for (var index = 0; index < bits.length; index++) {
                bits[index] = Character.digit(trimmed.charAt(1 + index / 5), 32) >> 4 - index % 5 & 1;
                count = bits[index] == 1 ? index : count;
            }
            return Arrays.copyOf(bits, count);
        }
        if (trimmed.startsWith("#")) {
            // The run of leading '#' gives the width, and this header takes up one value's room:
            // "##030a04" has width 2 and 8 / 2 - 1 = 3 values, 3, 10 and 4.
            final int width = trimmed.lastIndexOf('#') + 1;
            final int[] values = new int[trimmed.length() / width - 1];
            for (var index = 0; index < values.length; index++) {
                final int start = width * (index + 1);
                values[index] = Integer.parseInt(trimmed.substring(start, start + width), 36);
            }
            return values;
        }
        final int plus = trimmed.indexOf('+');
        // A leading '-' comes before any '+', so plus > 0 still holds for a negative first value;
        // each later value adds one base-36 step.
        if (plus > 0) {
            final int[] values = new int[trimmed.length() - plus];
            values[0] = Integer.parseInt(trimmed.substring(0, plus));
            for (var index = 1; index < values.length; index++) {
                values[index] = values[index - 1] + Character.digit(trimmed.charAt(plus + index), 36);
            }
            return values;
        }
        // Empty text needs its own case, because splitting "" gives one empty part, which does not
        // parse.
        final String[] parts = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
        final int[] values = new int[parts.length];
        for (var index = 0; index < parts.length; index++) {
            values[index] = Integer.parseInt(parts[index]);
        }
        return values;
    }
}
