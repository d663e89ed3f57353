/*
 * True for null or zero-length text; whitespace still counts as content.
 */
package com.dh.framework.utils;

public class DHTextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
