/*
 * Drives PDFViewActivityOutside under Robolectric with real PDFs written by PDFBox. A file reaches
 * it as a content: Uri of the app's FileProvider, a file: Uri, a PdfFile extra, or a pick from the
 * system picker. Two shadows replace framework classes: one records the adapter handed to
 * PrintManager, the other lets PdfRenderer be built without native code. Helpers launch the
 * activity and idle the main looper, pull the shared Uri out of the chooser, run the recorded
 * adapter through layout and write, and answer the picker. The tests cover the title and pages
 * shown, the page handle, errors, share, print, view modes, home and the storage permission
 * result.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.children
import com.github.barteksc.pdfviewer.widget.GoogleScrollHandles
import kotlinx.android.synthetic.main.ac_pdf_viewer.btn_print
import kotlinx.android.synthetic.main.ac_pdf_viewer.btn_share
import kotlinx.android.synthetic.main.ac_pdf_viewer.cl_pdf_options
import kotlinx.android.synthetic.main.ac_pdf_viewer.pb_loading
import kotlinx.android.synthetic.main.ac_pdf_viewer.pdf_view
import kotlinx.android.synthetic.main.ac_pdf_viewer.switch_dark_mode
import kotlinx.android.synthetic.main.ac_pdf_viewer.switch_scroll_mode
import kotlinx.android.synthetic.main.ac_pdf_viewer.tv_error
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PDFViewActivityOutsideTest.CapturingPrintManager::class, PDFViewActivityOutsideTest.NativeFreePdfRenderer::class])
class PDFViewActivityOutsideTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Catches the adapter handed to the print framework, which has no print service here. */
    @Implements(PrintManager::class)
    class CapturingPrintManager {
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            // The test has no handle on the shadow instance, so it reads the adapter from the
            // static field below.
            printed = adapter
            return null
        }

        companion object {
            /**
             * Static, so an adapter left behind would reach a later check unless printedBytes
             * takes it and clears the field.
             */
            var printed: PrintDocumentAdapter? = null
        }
    }

    /** The platform's PDF renderer is native code that Robolectric lacks: here it holds nothing. */
    @Implements(PdfRenderer::class)
    class NativeFreePdfRenderer {
        @Implementation
        protected fun __constructor__(input: ParcelFileDescriptor) {}

        @Implementation
        protected fun close() {}
    }

    /** FileProvider keeps each authority's roots in a static map, which outlives each test's own data folder. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Writes a PDF of the given number of blank default-size pages, creating the folder first. use
     * closes the document after it is saved.
     */
    private fun pdf(dir: File, name: String, pages: Int): File {
        dir.mkdirs()
        return File(dir, name).also { file -> PDDocument().use { d -> repeat(pages) { d.addPage(PDPage()) }; d.save(file) } }
    }

    /**
     * setup drives the activity through create, start and resume. Idling then runs the loading it
     * posted, so the views reflect the loaded file.
     */
    private fun launch(intent: Intent): PDFViewActivityOutside =
        Robolectric.buildActivity(PDFViewActivityOutside::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun view(uri: Uri) = Intent(Intent.ACTION_VIEW, uri)

    /**
     * Passes the file as a PdfFile under pdf_file_key rather than as intent data.
     */
    private fun extra(file: File) = Intent().putExtra("pdf_file_key", PdfFile(file.name, file.path, 0L))

    /**
     * Shown means the action bar title is the file name, the view holds every page, the spinner is
     * gone and the option bar is visible.
     */
    private fun assertShown(activity: PDFViewActivityOutside, title: String, pages: Int) {
        assertEquals(title, activity.actionBar!!.customView.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(pages, activity.pdf_view.pageCount)
        assertEquals(View.GONE, activity.pb_loading.visibility)
        assertEquals(View.VISIBLE, activity.cl_pdf_options.visibility)
    }

    /**
     * Share must be a chooser wrapping a send intent whose EXTRA_STREAM list holds exactly one
     * Uri, or single fails. nextStartedActivity also takes the intent off the shadow's queue.
     */
    private fun sharedUri(activity: Activity): Uri {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single()
    }

    /**
     * Plays the print framework's part. A first layout with no old attributes must report a
     * change, and a second with the same attributes must not. Writing all pages must then report
     * all pages, and the bytes written to the file are returned.
     */
    private fun printedBytes(): ByteArray {
        // Taking the adapter clears the field, so each print is checked only once.
        val adapter = CapturingPrintManager.printed!!.also { CapturingPrintManager.printed = null }
        val attributes = PrintAttributes.Builder().build()
        val changed = mutableListOf<Boolean>()
        val layout = object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo, layoutChanged: Boolean) {
                changed += layoutChanged
            }
        }
        // The first layout has no previous attributes and the second repeats the same ones, so the
        // callbacks record [true, false].
        adapter.onLayout(null, attributes, null, layout, Bundle())
        adapter.onLayout(attributes, attributes, null, layout, Bundle())
        assertEquals(listOf(true, false), changed)
        val out = File(app.filesDir, "printed.pdf")
        var written: Array<out PageRange>? = null
        // Write-only, created and truncated, so an earlier printout in the same file is
        // overwritten.
        val mode = ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE
        // use closes the descriptor as soon as onWrite returns. onWriteFinished must therefore be
        // called before then, or written stays null and the check below fails.
        ParcelFileDescriptor.open(out, mode).use { destination ->
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), destination, null, object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>) {
                    written = pages
                }
            })
        }
        assertArrayEquals(arrayOf(PageRange.ALL_PAGES), written)
        return out.readBytes()
    }

    /**
     * The picker must be a GET_CONTENT request for application/pdf with REQ_CODE_SEARCH.
     * nextStartedActivityForResult consumes it, so each request is asserted once.
     */
    private fun assertPickerStarted(activity: Activity): Intent {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("application/pdf", request.intent.type)
        assertEquals(PDFViewActivityOutside.REQ_CODE_SEARCH, request.requestCode)
        return request.intent
    }

    private fun receivePick(activity: Activity, request: Intent, file: File) {
        // Answers the picker with RESULT_OK and a file: Uri, then idles so the activity loads the
        // file.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pick(activity: Activity, file: File) {
        // Picks through the menu's pickFile item after a file is already shown.
        shadowOf(activity).clickMenuItem(R.id.pickFile)
        receivePick(activity, assertPickerStarted(activity), file)
    }

    /**
     * The Uri FileProvider gives, with the package name as authority, for a file of this name in
     * the cache root, where share places its copy.
     */
    private fun cacheUri(name: String) = FileProvider.getUriForFile(app, app.packageName, File(app.cacheDir, name))

    /** A PDF handed in by another app: a content: Uri of the app's own FileProvider. */
    private fun content(name: String, pages: Int) = pdf(File(app.cacheDir, "in"), name, pages)
        .let { it to FileProvider.getUriForFile(app, app.packageName, it) }

    @Test
    fun opensThePdfHandedIn() {
        // Each way in reaches the same shown state: a content: Uri, then a file: Uri, then a
        // PdfFile extra.
        assertShown(launch(view(content("content.pdf", 3).second)), "content.pdf", 3)

        assertShown(launch(view(Uri.fromFile(pdf(app.filesDir, "file.pdf", 2)))), "file.pdf", 2)

        val activity = launch(extra(pdf(app.filesDir, "extra.pdf", 1)))
        assertShown(activity, "extra.pdf", 1)
        val menu = shadowOf(activity).optionsMenu
        // All five menu items exist once a file is shown.
        listOf(R.id.pickFile, R.id.menu_scroll_toggle, R.id.menu_night_mode, R.id.menu_share, R.id.menu_print)
            .forEach { assertTrue(menu.findItem(it) != null) }
    }

    @Test
    fun thePageHandleShowsThePageMovedToAndNeverShowsForOnePage() {
        // The handle is the single GoogleScrollHandles child inside the PDF view.
        fun handle(activity: PDFViewActivityOutside) = activity.pdf_view.children.filterIsInstance<GoogleScrollHandles>().single()
        val activity = launch(extra(pdf(app.filesDir, "pages.pdf", 3)))
        // The handle stays hidden until the position moves.
        assertEquals(View.INVISIBLE, handle(activity).visibility)
        // Halfway through three pages lands on page 2, which the handle shows as its text.
        activity.pdf_view.setPositionOffset(0.5f, true)
        assertEquals(View.VISIBLE, handle(activity).visibility)
        assertEquals("2", handle(activity).textView.text.toString())
        // After a second with no movement, the delayed hide has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.INVISIBLE, handle(activity).visibility)

        val single = launch(extra(pdf(app.filesDir, "one.pdf", 1)))
        // With one page, the handle stays hidden even when moved to the end.
        single.pdf_view.setPositionOffset(1f, true)
        assertEquals(View.INVISIBLE, handle(single).visibility)
    }

    @Test
    fun withoutAUriOpensThePickerAndShowsThePick() {
        // An intent with neither data nor extra starts the picker at once. The spinner stays up
        // with options hidden until a file arrives.
        val activity = launch(Intent())
        val request = assertPickerStarted(activity)
        assertEquals(View.VISIBLE, activity.pb_loading.visibility)
        assertEquals(View.GONE, activity.cl_pdf_options.visibility)

        receivePick(activity, request, pdf(app.filesDir, "picked.pdf", 2))
        assertEquals(2, activity.pdf_view.pageCount)
        assertEquals(View.GONE, activity.pb_loading.visibility)
        assertEquals(View.VISIBLE, activity.cl_pdf_options.visibility)
    }

    @Test
    fun aBrokenFileShowsTheError() {
        // Text that is not a PDF fails to load: the error shows, the spinner goes, options stay
        // hidden and no pages load.
        val broken = File(app.filesDir, "broken.pdf").apply { writeText("not a pdf") }
        val activity = launch(view(Uri.fromFile(broken)))
        assertEquals(View.VISIBLE, activity.tv_error.visibility)
        assertEquals(View.GONE, activity.pb_loading.visibility)
        assertEquals(View.GONE, activity.cl_pdf_options.visibility)
        assertEquals(0, activity.pdf_view.pageCount)
    }

    @Test
    fun shareSendsACopyOfTheFileShown() {
        // The handed-in file lives in cache/in, while share copies it to the cache root under the
        // same name, so the copy is a separate file with equal bytes.
        val (handedIn, uri) = content("three.pdf", 3)
        val viewer = launch(view(uri))
        assertEquals(app.getString(R.string.viewer_share), viewer.btn_share.text.toString())
        viewer.btn_share.performClick()
        assertEquals(cacheUri("three.pdf"), sharedUri(viewer))
        assertArrayEquals(handedIn.readBytes(), File(app.cacheDir, "three.pdf").readBytes())

        // A file: Uri is copied to the cache in the same way.
        val first = pdf(app.filesDir, "first.pdf", 1)
        val activity = launch(view(Uri.fromFile(first)))
        activity.btn_share.performClick()
        assertEquals(cacheUri("first.pdf"), sharedUri(activity))
        assertArrayEquals(first.readBytes(), File(app.cacheDir, "first.pdf").readBytes())

        // After a later pick, share sends the picked file rather than the one first opened, here
        // through the menu instead of the button.
        pick(activity, pdf(app.filesDir, "second.pdf", 2))
        shadowOf(activity).clickMenuItem(R.id.menu_share)
        assertEquals(cacheUri("second.pdf"), sharedUri(activity))
    }

    @Test
    fun printWritesTheFileShown() {
        val (handedIn, uri) = content("three.pdf", 3)
        val viewer = launch(view(uri))
        assertEquals(app.getString(R.string.viewer_print), viewer.btn_print.text.toString())
        viewer.btn_print.performClick()
        // Print writes the handed-in file's bytes unchanged.
        assertArrayEquals(handedIn.readBytes(), printedBytes())

        val first = pdf(app.filesDir, "first.pdf", 1)
        val activity = launch(extra(first))
        shadowOf(activity).clickMenuItem(R.id.menu_print)
        assertArrayEquals(first.readBytes(), printedBytes())

        val second = pdf(app.filesDir, "second.pdf", 2)
        // After a pick, print writes the picked file rather than the one first opened.
        pick(activity, second)
        activity.btn_print.performClick()
        assertArrayEquals(second.readBytes(), printedBytes())
    }

    @Test
    fun scrollModeReloadsAndNightModeAppliesToTheView() {
        val activity = launch(extra(pdf(app.filesDir, "modes.pdf", 2)))
        val menu = shadowOf(activity).optionsMenu
        // The menu toggle switches swipe to horizontal and clears the view. The file is reloaded
        // only once the looper runs: 0 pages, then 2.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_scroll_toggle))
        assertFalse(activity.pdf_view.isSwipeVertical)
        assertEquals(0, activity.pdf_view.pageCount)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.pdf_view.pageCount)
        // The switch drives the same setting: after on then off, swipe is vertical again.
        activity.switch_scroll_mode.isChecked = true
        activity.switch_scroll_mode.isChecked = false
        assertTrue(activity.pdf_view.isSwipeVertical)

        val night = menu.findItem(R.id.menu_night_mode)
        // Each selection of the night item toggles both its check and the view's night mode.
        activity.onOptionsItemSelected(night)
        assertTrue(night.isChecked && activity.pdf_view.isNightMode)
        activity.onOptionsItemSelected(night)
        assertFalse(activity.pdf_view.isNightMode)
        // The dark-mode switch also sets night mode on the view.
        activity.switch_dark_mode.isChecked = true
        assertTrue(activity.pdf_view.isNightMode)
    }

    @Test
    fun homeGoesBack() {
        val activity = launch(extra(pdf(app.filesDir, "home.pdf", 1)))
        // Home is shown as up, and selecting it finishes the activity.
        assertTrue(activity.actionBar!!.displayOptions and android.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantedStoragePermissionOpensThePicker() {
        val activity = launch(extra(pdf(app.filesDir, "perm.pdf", 1)))
        val permissions = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A denied result on the storage request code starts nothing, while a granted one starts
        // the picker.
        activity.onRequestPermissionsResult(PDFViewActivityOutside.REQ_CODE_WR_EX_STR, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        activity.onRequestPermissionsResult(PDFViewActivityOutside.REQ_CODE_WR_EX_STR, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertPickerStarted(activity)
    }
}
