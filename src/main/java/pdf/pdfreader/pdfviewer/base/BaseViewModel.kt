/*
 * Abstract base for the app's view models that gives each one the PDFApp instance.
 */
package pdf.pdfreader.pdfviewer.base

import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.PDFApp

@Keep
abstract class BaseViewModel(app: PDFApp) : AndroidViewModel(app)
