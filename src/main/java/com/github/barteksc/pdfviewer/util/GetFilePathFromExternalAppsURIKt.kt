/*
 * Copies a Uri's content into a timestamp-named file inside a fixed app-private folder and returns
 * that file's path; copying goes through FileUtilNew.copy.
 */
package com.github.barteksc.pdfviewer.util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Throws(IOException::class)
fun getFilePathFromExternalAppsURI(context: Context, uri: Uri?): String? {
    val outputDirectory = context.getOutputDirectory()
    val time = System.currentTimeMillis()
    // The name is the current time in milliseconds, with no extension; two calls within the same
    // millisecond share one file.
    val file = File(outputDirectory, "${time.toString()}")
    copy(context, uri, file)
    return file.absolutePath
}

@Throws(IOException::class)
fun copy(context: Context, uri: Uri?, file: File?) {
    val inputStream = context.contentResolver?.openInputStream(uri!!)
    // With no stream, nothing is written, so the caller still gets a path to a file that was never
    // created.
    if (inputStream == null) {
        return
    }
    val outStream = FileOutputStream(file)
    FileUtilNew.copy(inputStream, outStream)
    inputStream.close()
    outStream.close()
}

/**
 * mkdirs runs on every call and its result is ignored; when the folder already exists it changes
 * nothing.
 */
fun Context.getOutputDirectory(): File {
    val appContext = this
    val mediaDir = File(
        "${appContext.filesDir?.absolutePath}/PDFScannerImages2021"
    ).apply { mkdirs() }
    return mediaDir
}
