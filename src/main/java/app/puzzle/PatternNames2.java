package app.puzzle;

import java.util.Locale;

public class PatternNames2 {
	/**
	 * Two-digit grid sizes in the form formatTwoDigits produces, for example 4 becomes "04".
	 */
	public static final String[] sizeCodes = { "04", "06", "09", "12", "16" };

	/**
	 * These parsers match substrings and return the first keyword found in the order checked. They
	 * return null when none is found.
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

	public static String formatTwoDigits(int v) {
		return String.format(Locale.US, "%02d", v);
	}

	public static String joinTwo(String a, String b) {
		return a + "_" + b;
	}

	public static String joinThree(String a, String b, String c) {
		return a + "_" + b + "_" + c;
	}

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
	 * For example, "double_standard_complete" gives "double".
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
