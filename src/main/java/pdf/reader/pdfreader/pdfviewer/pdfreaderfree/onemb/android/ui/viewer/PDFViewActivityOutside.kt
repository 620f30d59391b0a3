/*
 * Shows one PDF and lets the user pick another, share or print it, and switch scroll direction and
 * night mode. The document comes from the picked uri in selectedUri, or else from an ACTION_VIEW
 * intent's data, or else from the PdfFile extra's path, and getPdfUri, getFileToShare and
 * printFile all follow that order. displayPdfFromUri sets the title and starts loading pdf_view
 * with the current scrollMode and nightMode. onLoadComplete then hides the loader and shows the
 * options. A picker result stores selectedUri and reloads, so the picked file wins from then on.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer

import android.app.ActionBar
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.util.AppUtils
import util.common.printDocument
import logging.Logger
import app.pdf.TaggedWrapper
import storage.StorageFiles
import tracing.logMethod

import kotlinx.android.synthetic.main.ac_pdf_viewer.*

import callbacks.ActionClickListener
import callbacks.CheckChangeListener
import callbacks.PdfLoadingCallback

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile

import com.github.barteksc.pdfviewer.widget.GoogleScrollHandles

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener

import com.github.barteksc.pdfviewer.scroll.ScrollHandle

import fileactions.pickPdfFile
import fileactions.sharePdfFile
import fileactions.continueAfterPermission

import java.io.File

class PDFViewActivityOutside : FragmentActivity(), OnLoadCompleteListener, OnPageErrorListener, OnPageChangeListener {
    private var title: String? = null

    private var selectedUri: Uri? = null
    /**
     * Read from the intent once, on first access; an extra of any other type, or none, gives null.
     */
    private val pdfFile by lazy {
        val parcelable = intent?.getSerializableExtra(KEY_FILE)
        if (parcelable is PdfFile) parcelable else null
    }
    /**
     * Passed to the viewer as swipeHorizontal on each load, so a change only takes effect through
     * a reload.
     */
    internal var scrollMode: Boolean = false
    internal var nightMode: Boolean = false

    private var fileLoaded: Boolean = false
    override fun onLoadComplete(nbPages: Int) {
        // Hide the loader and reveal the bottom buttons once the document is loaded
        if (pb_loading.visibility == View.VISIBLE) {
            // Runs only while the loader is still visible, so the menu and option bar are shown
            // when loading first completes.
            invalidateOptionsMenu()
            AppUtils.setVisible(cl_pdf_options, true)
        }
        pb_loading.visibility = View.GONE
    }

    override fun onPageChanged(page: Int, pageCount: Int) {

    }

    override fun onPageError(page: Int, t: Throwable) {
        Logger.logError(t, "Cannot load page $page")
    }

    private var scrollHandle: ScrollHandle? = null


    /**
     * The uri must be non-null because the !! below throws otherwise. Each call creates a new
     * page handle and reloads the whole document.
     */
    internal fun displayPdfFromUri(uri: Uri?) {
        logMethod(this, "displayPDFFromUri", uri?.path.toString())
        // A new scroll handle is made on every call and handed to the configurator below.
        scrollHandle = GoogleScrollHandles(this)
        var originalFileName: String? = null

        // Only content uris are queried for a display name. Any exception from the query or cursor
        // is logged, and the fallback below applies.
        if (uri!!.scheme == "content") {
            try {
                contentResolver.query(uri, null, null, null, null).use { cursor ->
                    if (cursor != null && cursor.moveToFirst()) {
                        originalFileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                }
            } catch (t: Throwable) {
                Logger.logThrowable(t)
            }
        }

        // when no display name was found, fall back to the last path segment of the uri
        if (originalFileName == null) {
            originalFileName = uri.lastPathSegment
        }
        // The title is set before loading starts, so onCreate can read it right after this call
        // returns.
        title = originalFileName

        // Every option must be set on the configurator before load(), which renders with them.
        val configurator = pdf_view.fromSource(TaggedWrapper(uri), null)
        // The constant is 0, so every reload, including a scroll-mode toggle, starts again at the
        // first page.
        configurator.defaultPage = defaultPage
        configurator.onPageChangeListener = this
        configurator.annotationRendering = true
        configurator.onLoadCompleteListener = this
        configurator.scrollHandle = this.scrollHandle
        configurator.spacing = 5
        configurator.nightMode = nightMode
        configurator.onPageErrorListener = this
        configurator.swipeHorizontal = scrollMode
        configurator.onErrorListener = PdfLoadingCallback(this, 0)
        configurator.onRenderListener = PdfLoadingCallback(this, 1)
        configurator.load()

    }

    private fun updatePdf(menuItem: MenuItem) {
        // Swipe direction is fixed at load time, so toggling it reloads the whole document.
        menuItem.isChecked = !menuItem.isChecked
        scrollMode = menuItem.isChecked
        displayPdfFromUri(getPdfUri())
    }

    private fun updatePdfNightMode(menuItem: MenuItem) {
        menuItem.isChecked = !menuItem.isChecked
        nightMode = menuItem.isChecked
        // Unlike scroll mode, night mode is applied to the live view without a reload.
        pdf_view.setNightMode(nightMode)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes back, and each listed item is consumed with true; any other id is left to the
        // superclass.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            R.id.pickFile -> pickPdfFile(this)
            R.id.menu_scroll_toggle -> updatePdf(item)
            R.id.menu_night_mode -> updatePdfNightMode(item)
            R.id.menu_share -> shareFile()
            R.id.menu_print -> printFile()

            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_pdf_viewer, menu)
        return super.onCreateOptionsMenu(menu)
    }

    internal fun shareFile() {
        // Nothing happens when the document can't be resolved to a file, for example when a thrown
        // error was logged.
        val fileToShare = getFileToShare()
        fileToShare?.let {
            sharePdfFile(this, it)
        }
    }

    internal fun printFile() {
        // Unless another file was picked, the PdfFile path is preferred. Otherwise the uri
        // is resolved to a file, and any failure leaves nothing to print.
        val pathToPrint = pdfFile?.path?.takeIf { selectedUri == null } ?: getPdfUri()?.let {
            runCatching { StorageFiles.getFileFromUri(this, it).path }.getOrNull()
        }

        // A null path, from a failed uri resolution or no source at all, prints nothing.
        pathToPrint?.let {
            printDocument(
                it
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picker result is handled. Storing it in selectedUri makes the picked
        // file take precedence in getPdfUri, getFileToShare and printFile.
        if (requestCode == REQ_CODE_SEARCH && resultCode == RESULT_OK) {
            selectedUri = data!!.data
            displayPdfFromUri(getPdfUri())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, so the request is expected to hold a single
        // permission.
        if (requestCode == REQ_CODE_WR_EX_STR
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            continueAfterPermission(this)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_pdf_viewer)
        AppUtils.setDisplayHomeAsUp(this, null, true, null, 0)
        pb_loading.scaleX = 2.0f
        pb_loading.scaleY = 2.0f
        pdf_view.setBackgroundColor(Color.LTGRAY)
        // With no source, the picker opens instead. title then stays null, so the title set below
        // is null.
        if (getPdfUri() != null) {
            displayPdfFromUri(getPdfUri())
        } else {
            pickPdfFile(this)
        }
        setTitle(title)

        // A custom title view replaces the default title. Its TextView scrolls the name as a
        // marquee that repeats forever (-1), which only runs while the view has focus, hence the
        // focus calls.
        val actionBar: ActionBar? = getActionBar()
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            var inflater = LayoutInflater.from(this)
            val v: View? = inflater.inflate(R.layout.v_title, null)
            v?.let { view ->
                val titleTextView = view.findViewById<TextView>(R.id.title)
                titleTextView?.text = getTitle()
                actionBar.customView = view
                //assign the scrolling textView
                view.findViewById<TextView>(R.id.title).ellipsize = TextUtils.TruncateAt.MARQUEE
                view.findViewById<TextView>(R.id.title).setMarqueeRepeatLimit(-1)
                view.findViewById<TextView>(R.id.title).setFocusable(true)
                view.findViewById<TextView>(R.id.title).setFocusableInTouchMode(true)
                view.findViewById<TextView>(R.id.title).requestFocus()
            }
        }
        // The share and print buttons and the two switches delegate to listener objects that
        // receive this activity and an index.
        btn_share.setOnClickListener(ActionClickListener(this, 0))
        btn_print.setOnClickListener(ActionClickListener(this, 1))
        switch_scroll_mode.setOnCheckedChangeListener(CheckChangeListener(this, 0))
        switch_dark_mode.setOnCheckedChangeListener(CheckChangeListener(this, 1))
    }

    // named apart from the lazy pdfFile's own getter, which has the same JVM signature
    @JvmName("pdfFileExtra")
    private fun getPdfFile(): PdfFile? {
        return pdfFile
    }

    // Resolves the opened document to a local file, or null when it cannot be read
    private fun getFileToShare(): File? {
        var file: File? = null
        // A picked file comes first, then ACTION_VIEW launches use the intent data, and any other
        // launch uses the PdfFile extra's path. Errors are logged and yield null.
        if (selectedUri != null || Intent.ACTION_VIEW == intent.action) {
            Logger.logDebug("ACTION_VIEW : %s", intent)
            try {
                val data = selectedUri ?: intent.data
                // An ACTION_VIEW intent without data throws on !!, which is caught and logged, so
                // null is returned.
                file = StorageFiles.getFileFromUri(this, data!!)
            } catch (t: Throwable) {
                Logger.logError(t, "File reading excep")
            }
        } else {
            val result = runCatching {
                // With no PdfFile extra, the result is null and nothing is logged.
                getPdfFile()?.let {
                    val uri = Uri.fromFile(File(it.path))
                    StorageFiles.getFileFromUri(this, uri)
                }
            }
            result.exceptionOrNull()?.let { Logger.logError(it, "File reading excep") }
            file = result.getOrNull()
        }
        return file
    }

    internal fun getPdfUri(): Uri? {
        var uri = selectedUri
        if (uri == null) {
            if (Intent.ACTION_VIEW == intent.action) {
                Logger.logDebug("ACTION_VIEW : %s", intent)
                uri = try {
                    intent.data!!
                } catch (e: Exception) {
                    Logger.logError(e, "File reading excep")
                    null
                }
            } else {
                val result = runCatching {
                    getPdfFile()?.let { Uri.fromFile(File(it.path)) }
                }
                result.exceptionOrNull()?.let { Logger.logError(it, "File reading excep") }
                uri = result.getOrNull()
            }
        }
        return uri
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult before continueAfterPermission runs.
         */
        const val REQ_CODE_WR_EX_STR: Int = 42042

        /**
         * Key of the serializable PdfFile extra that the lazy pdfFile reads.
         */
        private const val KEY_FILE: String = "pdf_file_key"

        /**
         * Matched in onActivityResult to take the picker's uri.
         */
        const val REQ_CODE_SEARCH: Int = 42

        /**
         * Zero-based page index where every load starts.
         */
        const val defaultPage: Int = 0
    }
}
