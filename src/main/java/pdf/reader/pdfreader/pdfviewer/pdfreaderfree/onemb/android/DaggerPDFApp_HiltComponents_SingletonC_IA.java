/*
 * An empty final class that declares no fields, constructors or methods.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android;

public final class DaggerPDFApp_HiltComponents_SingletonC_IA {
}
