/*
 * Starts PDF picking and sharing from an activity. The permission result (REQ_CODE_WR_EX_STR) and
 * the picked file (OPEN_FILE_REQUEST_CODE) both come back to that activity, which has to route
 * them.
 */
package fileactions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.github.barteksc.pdfviewer.util.OPEN_FILE_REQUEST_CODE
import com.github.barteksc.pdfviewer.util.sharePDF
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer.PDFViewActivityOutside
import java.io.File

/**
 * Opens the system picker for a PDF; the pick comes back to onActivityResult under OPEN_FILE_REQUEST_CODE.
 * Below Android 10 the storage permission is asked for first, and continueAfterPermission opens the picker
 * once it is granted.
 */
fun pickPdfFile(activity: Activity) {
    // From Android 10 on, the check is skipped, so the picker opens at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    ) {
        activity.requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            PDFViewActivityOutside.REQ_CODE_WR_EX_STR
        )
        // Returning here makes the picker wait for the permission result.
        return
    }
    continueAfterPermission(activity)
}

fun continueAfterPermission(activity: Activity) {
    // GET_CONTENT with CATEGORY_OPENABLE offers only PDFs that can be opened as a stream.
    val intent = Intent(Intent.ACTION_GET_CONTENT)
        .setType("application/pdf")
        .addCategory(Intent.CATEGORY_OPENABLE)
    activity.startActivityForResult(intent, OPEN_FILE_REQUEST_CODE)
}

/**
 * Shares the file by its path, with the activity as context.
 */
fun sharePdfFile(activity: Activity, file: File) = activity.sharePDF(file.path, activity)
