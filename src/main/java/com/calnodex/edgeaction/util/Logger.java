/*
 * Offers error, warning and info logging calls, but every body is empty, so calling them has no
 * effect.
 */
package com.calnodex.edgeaction.util;

public class Logger {

    public static void logError(String message, Object... params) {
    }

    public static void logWarning(String message, Object... params) {
    }

    public static void logInfo(String message, Object... params) {
    }
}
