/*
 * Contract for storing values under string keys, with typed put and get pairs for String, Int,
 * Float, Long and Boolean. Getter defaults are an empty string, 0, 0.0f, 0L and false unless the
 * caller passes one. Long and Boolean also get a Sync put variant.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.repository

interface TinyDbRepository {

    fun putString(key: String, value: String)

    fun putInt(key: String, value: Int)

    fun putFloat(key: String, value: Float)

    fun putLong(key: String, value: Long)

    fun putLongSync(key: String, value: Long)

    fun getString(key: String, default: String = ""): String

    fun getInt(key: String, default: Int = 0): Int

    fun getFloat(key: String, default: Float = 0.0f): Float

    fun getLong(key: String, default: Long = 0L): Long

    fun putBoolean(key: String, value: Boolean)

    fun putBooleanSync(key: String, value: Boolean)

    fun getBoolean(key: String, default: Boolean = false): Boolean

    fun remove(key: String)

    fun clear()
}
