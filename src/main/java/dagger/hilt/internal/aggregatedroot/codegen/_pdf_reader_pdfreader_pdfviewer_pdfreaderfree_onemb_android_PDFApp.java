package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 */
@AggregatedRoot(
    root = "pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.PDFApp",
    originatingRoot = "pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.PDFApp",
    originatingRootPackage = "pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android",
    originatingRootSimpleNames = "PDFApp",
    rootPackage = "pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android",
    rootSimpleNames = "PDFApp",
    rootAnnotation = HiltAndroidApp.class
)
public class _pdf_reader_pdfreader_pdfviewer_pdfreaderfree_onemb_android_PDFApp {
}
