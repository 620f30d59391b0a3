/*
 * Holds one private preferences file, user_preferences, kept apart from the default preferences
 * that TinyDB and AppModule use. It is opened through the application context, so no Activity is
 * held.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util

import android.content.Context

/**
 * The app's user settings, kept in their own preferences file.
 */
class UserPreferences(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** Suspends for its callers' coroutines; the value is visible at once and written to disk in the background. */
    suspend fun saveBooleanValue(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        const val FILE_NAME = "user_preferences"
    }
}
