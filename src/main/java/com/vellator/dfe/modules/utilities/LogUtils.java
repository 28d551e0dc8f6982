package com.vellator.dfe.modules.utilities;

/**
 * Logging hooks for the SDK. All output is currently disabled.
 */
public final class LogUtils {

    /**
     * Info log hook (no output).
     *
     * @param TAG : Class name calling this log.
     * @param msg : Log message
     */
    public static void i(String TAG, String msg) {
    }

    /**
     * Warning log hook (no output).
     *
     * @param TAG : Class name calling this log.
     * @param msg : Log message
     */
    public static void w(String TAG, String msg) {
    }

    /**
     * Error log hook (no output).
     *
     * @param TAG : Class name calling this log.
     * @param msg : Log message
     */
    public static void e(String TAG, String msg) {
    }

    /**
     * Debug log hook (no output).
     *
     * @param TAG : Class name calling this log.
     * @param msg : Log message
     */
    public static void d(String TAG, String msg) {
    }

    /**
     * Verbose log hook (no output).
     *
     * @param TAG : Class name calling this log.
     * @param msg : Log message
     */
    public static void v(String TAG, String msg) {
    }
}
