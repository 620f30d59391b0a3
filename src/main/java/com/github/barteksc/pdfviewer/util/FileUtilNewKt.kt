/*
 * Shares a PDF through the system chooser and defines constants used by other callers.
 */
package com.github.barteksc.pdfviewer.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.util.ArrayList

/**
 * The path becomes a content Uri through FileProvider, using the package name as the authority.
 * getUriForFile throws IllegalArgumentException if the file lies outside the paths that
 * authority's provider is configured to serve. myContext, not the receiver, builds the Uri and
 * starts the chooser.
 */
internal fun Context.sharePDF(filePath: String,myContext: Context) {
    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "")
    val uris = ArrayList<Uri>()
    filePath.let { path ->
        uris.add(
            FileProvider.getUriForFile(
                myContext,
                myContext.packageName,
                File(path)
            )
        )
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,uris)
        shareIntent.type = "application/pdf"
        myContext.startActivity(Intent.createChooser(shareIntent, "Share PDF"))
    }
}

const val OPEN_FILE_REQUEST_CODE = 42
const val TEMP_DOCS_FOLDER = ".tempDocs"
