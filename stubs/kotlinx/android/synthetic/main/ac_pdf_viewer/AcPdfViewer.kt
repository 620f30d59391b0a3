/*
 * Stand-in for the view properties that the Kotlin Android Extensions plugin made from the layout ac_pdf_viewer
 * (the plugin is gone from Kotlin 2): the views the project reads, each looked up by its id.
 */
package kotlinx.android.synthetic.main.ac_pdf_viewer

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.barteksc.pdfviewer.PDFView
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R

/**
 * Each read calls findViewById again, while the plugin cached views per activity; a missing id
 * throws NullPointerException here.
 */
val Activity.pb_loading: ProgressBar get() = findViewById<ProgressBar>(R.id.pb_loading)!!
val Activity.pdf_view: PDFView get() = findViewById<PDFView>(R.id.pdf_view)!!
val Activity.cl_pdf_options: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.cl_pdf_options)!!
val Activity.btn_share: Button get() = findViewById<Button>(R.id.btn_share)!!
val Activity.btn_print: Button get() = findViewById<Button>(R.id.btn_print)!!
val Activity.switch_scroll_mode: CheckBox get() = findViewById<CheckBox>(R.id.switch_scroll_mode)!!
val Activity.switch_dark_mode: CheckBox get() = findViewById<CheckBox>(R.id.switch_dark_mode)!!
val Activity.tv_error: TextView get() = findViewById<TextView>(R.id.tv_error)!!
