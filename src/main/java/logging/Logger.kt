/*
 * Thin static wrappers over logcat; everything except log(tag, message) goes under the PDFReader
 * tag. logDebug, logThrowable and logError forward to the same calls.
 */
package logging

import android.util.Log

/**
 * The app's one logger (app.util.Logger and debuglog.DebugLog are the same): writes to logcat. A message
 * with arguments is a format string, e.g. logDebug("ACTION_VIEW : %s", intent).
 */
object Logger {
    private const val TAG = "PDFReader"

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun debug(message: String, vararg args: Any?) {
        // Formats only when arguments are given, so a bare % with no arguments is logged as it
        // stands.
        Log.d(TAG, if (args.isEmpty()) message else message.format(*args))
    }

    @JvmStatic
    fun logDebug(format: String, vararg args: Any?) = debug(format, *args)

    @JvmStatic
    fun error(t: Throwable) {
        Log.e(TAG, t.message, t)
    }

    @JvmStatic
    fun logThrowable(t: Throwable) = error(t)

    @JvmStatic
    @JvmOverloads
    fun logError(t: Throwable, message: String? = null) {
        Log.e(TAG, message ?: t.message, t)
    }
}
