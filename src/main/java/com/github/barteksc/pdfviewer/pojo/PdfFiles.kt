package com.github.barteksc.pdfviewer.pojo

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PdfFiles(
    var name: String,
    var path: String,
    var createdDate: Long?,
    var size: Long? = 0L
) : Serializable {

    /**
     * Equality uses only path, so entries with the same path but a different name, date or size
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PdfFiles && other.path == path
    }

    override fun toString(): String {
        return name
    }
}
