package com.soltano.util;

/**
 * Small helpers shared by the models.
 */
public class CommonUtils {

    /**
     * Answers whether the string is null or empty.
     */
    public static boolean isEmpty(String aString) {
        return aString == null || aString.length() == 0;
    }
}
