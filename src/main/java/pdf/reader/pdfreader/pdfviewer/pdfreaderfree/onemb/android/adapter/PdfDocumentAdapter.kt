/*
 * Print adapter that sends an existing PDF at pathName to the Android print framework byte for
 * byte, without rendering it. onLayout reports only a title and an unknown page count. onWrite
 * then copies the whole file to the destination and reports all pages as written.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.adapter

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class PdfDocumentAdapter(private val pathName: String) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback,
        bundle: Bundle
    ) {
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }

        val info = PrintDocumentInfo.Builder(File(pathName).nameWithoutExtension)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()

        // PrintAttributes compares by value. The first layout has null old attributes, so it
        // always reports a change.
        callback.onLayoutFinished(info, newAttributes != oldAttributes)
    }

    override fun onWrite(
        pageRanges: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        val inputStream = try {
            FileInputStream(File(pathName))
        } catch (e: Exception) {
            // A missing or unreadable file fails the job before the destination is touched.
            callback.onWriteFailed(e.message); return
        }

        try {
            // Both streams are closed by use, even when the copy throws.
            inputStream.use { input ->
                FileOutputStream(destination.fileDescriptor).use { it ->
                    input.copyTo(it)
                }
            }
            // Cancellation is checked only after the full copy, so a job cancelled mid-write still
            // copies every byte and then reports cancelled.
            if (cancellationSignal?.isCanceled == true) {
                callback.onWriteCancelled()
                return
            }
            // The requested pageRanges are ignored, because the whole file is always written.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))

        } catch (e: Exception) {
            callback.onWriteFailed(e.message); return
        }
    }
}
