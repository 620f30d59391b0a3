/*
 * Context helpers that print a PDF through the system print service and set a premium preference
 * flag, plus small float helpers for comparison.
 */
package util.common

import android.content.Context
import android.preference.PreferenceManager
import android.print.PrintAttributes
import android.print.PrintManager
import logging.Logger
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.adapter.PdfDocumentAdapter
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R

fun Context.printDocument(baseDocumentPath: String) {
    val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
    // An exception from building the adapter or starting the print job is logged, not rethrown.
    try {
        val documentAdapter = PdfDocumentAdapter(baseDocumentPath)
        printManager.print("Document", documentAdapter, PrintAttributes.Builder().build())
    }catch (exp: Exception) {
        Logger.logError(exp)
    }
}

/**
 * apply() writes the preference asynchronously.
 */
fun Context.markPremium() = PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getString(R.string.is_premium), true).apply()

// Rounds up by shifting into positive range before truncating
fun ceil(value: Float): Int = (value + 16384.999999999996).toInt() - 16384

// Rounds down by shifting into positive range before truncating
fun floor(value: Float): Int = (value + 16384.0).toInt() - 16384

/**
 * When the values are equal, or either one is NaN, the comparison is false and first is returned.
 */
fun min(first: Float, second: Float): Float {
    if (first > second) {
        return second
    }
    return first
}

/**
 * When the values are equal, or either one is NaN, the comparison is false and first is returned.
 */
fun max(first: Float, second: Float): Float {
    if (first < second) {
        return second
    }
    return first
}
