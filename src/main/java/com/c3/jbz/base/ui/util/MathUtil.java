package com.c3.jbz.base.ui.util;

/**
 * Lenient number parsing: null, blank or malformed text gives the default.
 */
public class MathUtil {

    private MathUtil() {
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(String value, int defaultValue) {
        try {
            // trim lets " 42 " give 42; overflow such as "2147483648" throws
            // NumberFormatException, so it also yields the default.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static double toDouble(String value) {
        try {
            // Double.parseDouble also accepts forms such as "1e3", which gives 1000.0, and "NaN".
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0d;
        }
    }
}
