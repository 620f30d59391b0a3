package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.bookmarkScreen.BookmarkScreenViewModel_HiltModules.BindsModule",
    entryPoints = {}
)
public class _pdf_reader_pdfreader_pdfviewer_pdfreaderfree_onemb_android_ui_bookmarkScreen_BookmarkScreenViewModel_HiltModules_BindsModule {
}
