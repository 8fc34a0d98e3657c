/*
 * Static formatting helper; each call builds its own DecimalFormat, so calls share no formatter
 * state.
 */
package com.c3.jbz.util;

import java.text.DecimalFormat;

public class DecimalUtil {

    private DecimalUtil() {
    }

    /**
     * A price with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String doubleToString(double value) {
        // The pattern keeps a leading zero, e.g. 0.5 gives "0.50".
        return new DecimalFormat("0.00").format(value);
    }
}
