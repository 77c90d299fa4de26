/* Stand-in for XUtil's StringUtils (library not served here): the string checks and money formatting the app calls. */
package com.xuexiang.xutil.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True when both are null or hold the same characters. */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    /** The number with two decimals ("" for an empty string, "-1" when it is not a number). */
    public static String format2Decimals(String s) {
        if (isEmpty(s)) {
            return "";
        }
        try {
            return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return "-1";
        }
    }
}
