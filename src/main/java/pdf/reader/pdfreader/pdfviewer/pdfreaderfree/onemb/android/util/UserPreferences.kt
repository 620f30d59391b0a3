package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's user settings, kept in their own preferences file.
 */
class UserPreferences(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    suspend fun saveBooleanValue(key: String, value: Boolean) = withContext(Dispatchers.IO) {
        preferences.edit().putBoolean(key, value).commit()
    }

    companion object {
        const val FILE_NAME = "user_preferences"
    }
}
