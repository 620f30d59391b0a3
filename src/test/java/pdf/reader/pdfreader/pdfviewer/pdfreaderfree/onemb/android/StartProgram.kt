/*
 * A single Robolectric test used as a launcher rather than a check. It builds the viewer activity
 * with an ACTION_VIEW intent for the file named in the pdf system property and runs the main
 * looper once. It then prints the state of the viewer's views to standard output and asserts
 * nothing. The shadow listed in @Config is the one the viewer's own tests use.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import kotlinx.android.synthetic.main.ac_pdf_viewer.btn_print
import kotlinx.android.synthetic.main.ac_pdf_viewer.btn_share
import kotlinx.android.synthetic.main.ac_pdf_viewer.cl_pdf_options
import kotlinx.android.synthetic.main.ac_pdf_viewer.pb_loading
import kotlinx.android.synthetic.main.ac_pdf_viewer.pdf_view
import kotlinx.android.synthetic.main.ac_pdf_viewer.switch_dark_mode
import kotlinx.android.synthetic.main.ac_pdf_viewer.switch_scroll_mode
import kotlinx.android.synthetic.main.ac_pdf_viewer.tv_error
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer.PDFViewActivityOutside
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer.PDFViewActivityOutsideTest
import java.io.File

/**
 * The README's start command (not part of the test run): boots the app under Robolectric, PDFApp as the manifest
 * names it, opens the viewer with ACTION_VIEW on the PDF given as -Dpdf=PATH (without one when none is given) and
 * prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PDFViewActivityOutsideTest.NativeFreePdfRenderer::class])
class StartProgram {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("app: ${app.javaClass.name}")
        // An unset property becomes an empty string, which selects the intent with no data.
        val path = System.getProperty("pdf").orEmpty()
        val intent = if (path.isBlank()) Intent(Intent.ACTION_VIEW)
        else Intent(Intent.ACTION_VIEW, Uri.fromFile(File(path).absoluteFile))
        val activity = Robolectric.buildActivity(PDFViewActivityOutside::class.java, intent).setup().get()
        // Runs whatever the activity posted during setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Only VISIBLE prints as visible; both INVISIBLE and GONE print as hidden.
        fun shown(view: View) = if (view.visibility == View.VISIBLE) "visible" else "hidden"
        // The title is read from the action bar's custom view, and any missing link in that chain
        // prints null.
        println("title: ${activity.actionBar?.customView?.findViewById<TextView>(R.id.title)?.text}")
        println("pages: ${activity.pdf_view.pageCount}")
        println("loader: ${shown(activity.pb_loading)}")
        println("bottom buttons: ${shown(activity.cl_pdf_options)} (share ${shown(activity.btn_share)}, print ${shown(activity.btn_print)})")
        println("switches: scroll mode ${shown(activity.switch_scroll_mode)}, night mode ${shown(activity.switch_dark_mode)}")
        // The error text is printed only when its view is visible.
        if (activity.tv_error.visibility == View.VISIBLE) println("error: ${activity.tv_error.text}")
        // If the activity started another activity, that intent's action and its type, if any, are
        // printed.
        shadowOf(activity).nextStartedActivity?.let { println("started: ${it.action} ${it.type ?: ""}") }
    }
}
