package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = {},
    entryPoints = "pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.PDFApp_GeneratedInjector"
)
public class _pdf_reader_pdfreader_pdfviewer_pdfreaderfree_onemb_android_PDFApp_GeneratedInjector {
}
