/*
 * Turns a free-form pattern name into a canonical style name and an XML file name. baseNameOf
 * picks shape, surface and completion keywords out of the name by case-sensitive substring tests,
 * and styleName maps that triple to a fixed base name, or to null when no pairing is listed.
 * buildFileName then appends the zero-padded size and level.
 */
package app.puzzle;

import java.util.Locale;

import debug.Assertions;

public class PatternNames
{
    /**
     * Example: base "regular_single" with size=3 and level=12 gives "regular_single_03_12.xml".
     * %02d pads to at least two digits, so 123 stays "123". Locale.US keeps the digits ASCII on any
     * device locale.
     */
    public static String buildFileName(final String pattern, final int size, final int level) {
        final String baseName = baseNameOf(pattern);
        return String.format(Locale.US, "%s_%02d_%02d.xml", baseName, size, level);
    }
    
    /**
     * Example: "standard_double_complete" parses to shape "double", surface "standard" and
     * completion "complete", and maps to "regular_double". The surface keywords are "standard",
     * "diagonal" and "interior", so a name carrying only "regular" yields no surface.
     */
    public static String baseNameOf(final String pattern) {
        final String shape = PatternNames.parseShape(pattern);
        final String surface = PatternNames.parseSurface(pattern);
        final String completion = PatternNames.parseCompletion(pattern);
        return styleName(shape, surface, completion);
    }
    
    /**
     * Matching ignores case. Arguments arrive from baseNameOf in the order shape, surface,
     * completion. A null completion throws NullPointerException at the first check.
     */
    public static String styleName(final String shape, final String surface,
            final String completion) {
        // Moreless names ignore the surface, so a null surface does no harm on this path when the
        // shape is one of the six listed.
        if (completion.equalsIgnoreCase("moreless")) {
            if (shape.equalsIgnoreCase("single")) {
                return "moreless_single";
            }
            if (shape.equalsIgnoreCase("double")) {
                return "moreless_double";
            }
            if (shape.equalsIgnoreCase("triple")) {
                return "moreless_triple";
            }
            if (shape.equalsIgnoreCase("zigzag")) {
                return "moreless_zigzag";
            }
            if (shape.equalsIgnoreCase("flower")) {
                return "moreless_flower";
            }
            if (shape.equalsIgnoreCase("carpet")) {
                return "moreless_carpet";
            }
        }
        // Any completion other than "complete" reaches Assertions.fail() here, including a
        // moreless one whose shape matched none of the six above; if that call returns, the
        // surface checks still run.
        if (!completion.equalsIgnoreCase("complete")) {
            Assertions.fail();
        }
        // A null surface throws NullPointerException here once the moreless branch has not
        // returned.
        if (surface.equalsIgnoreCase("standard")) {
            if (shape.equalsIgnoreCase("single")) {
                return "regular_single";
            }
            if (shape.equalsIgnoreCase("double")) {
                return "regular_double";
            }
            if (shape.equalsIgnoreCase("triple")) {
                return "regular_triple";
            }
            if (shape.equalsIgnoreCase("zigzag")) {
                return "regular_zigzag";
            }
            if (shape.equalsIgnoreCase("flower")) {
                return "regular_flower";
            }
            if (shape.equalsIgnoreCase("carpet")) {
                return "regular_carpet";
            }
        }
        // Diagonal and interior list five shapes; carpet with either surface falls through to
        // null.
        if (surface.equalsIgnoreCase("diagonal")) {
            if (shape.equalsIgnoreCase("single")) {
                return "diagonal_single";
            }
            if (shape.equalsIgnoreCase("double")) {
                return "diagonal_double";
            }
            if (shape.equalsIgnoreCase("triple")) {
                return "diagonal_triple";
            }
            if (shape.equalsIgnoreCase("zigzag")) {
                return "diagonal_zigzag";
            }
            if (shape.equalsIgnoreCase("flower")) {
                return "diagonal_flower";
            }
        }
        if (surface.equalsIgnoreCase("interior")) {
            if (shape.equalsIgnoreCase("single")) {
                return "interior_single";
            }
            if (shape.equalsIgnoreCase("double")) {
                return "interior_double";
            }
            if (shape.equalsIgnoreCase("triple")) {
                return "interior_triple";
            }
            if (shape.equalsIgnoreCase("zigzag")) {
                return "interior_zigzag";
            }
            if (shape.equalsIgnoreCase("flower")) {
                return "interior_flower";
            }
        }
        return null;
    }

    /**
     * Same two-digit form that formatTwoDigits and the %02d in buildFileName produce, e.g. 4
     * becomes "04".
     */
    public static final String[] sizeCodes = { "04", "06", "09", "12", "16" };

    /**
     * Case-sensitive, and the first match wins: a name holding both "standard" and "diagonal"
     * yields "standard".
     */
    public static String parseSurface(String name) {
        if (name.contains("standard")) {
            return "standard";
        }
        if (name.contains("diagonal")) {
            return "diagonal";
        }
        if (name.contains("interior")) {
            return "interior";
        }
        return null;
    }

    /**
     * Locale.US keeps the digits ASCII; negative values keep their sign, so -3 gives "-3".
     */
    public static String formatTwoDigits(int v) {
        return String.format(Locale.US, "%02d", v);
    }

    /**
     * Parts are joined as they are, so joinTwo("a_b", "c") equals joinThree("a", "b", "c").
     */
    public static String joinTwo(String a, String b) {
        return a + "_" + b;
    }

    public static String joinThree(String a, String b, String c) {
        return a + "_" + b + "_" + c;
    }

    /**
     * "complete" is checked first, so a name containing both keywords counts as complete.
     */
    public static String parseCompletion(String name) {
        if (name.contains("complete")) {
            return "complete";
        }
        if (name.contains("moreless")) {
            return "moreless";
        }
        return null;
    }

    /**
     * Checks run in this fixed order and the first hit wins, e.g. "double_single" gives "single".
     */
    public static String parseShape(String name) {
        if (name.contains("single")) {
            return "single";
        }
        if (name.contains("double")) {
            return "double";
        }
        if (name.contains("triple")) {
            return "triple";
        }
        if (name.contains("zigzag")) {
            return "zigzag";
        }
        if (name.contains("flower")) {
            return "flower";
        }
        if (name.contains("carpet")) {
            return "carpet";
        }
        return null;
    }

    /**
     * Independent case-sensitive substring tests on the same keywords the parse methods use, so
     * one name can pass several of them.
     */
    public static boolean isDiagonal(String name) {
        return name.contains("diagonal");
    }

    public static boolean isInterior(String name) {
        return name.contains("interior");
    }

    public static boolean isStandard(String name) {
        return name.contains("standard");
    }

    public static boolean isComplete(String name) {
        return name.contains("complete");
    }

    public static boolean isMoreless(String name) {
        return name.contains("moreless");
    }
}
