/*
 * Defines the file operations on PDFs: checking status, listing, looking up id and size by path,
 * deleting, renaming, protecting, removing protection and printing protected files. Most methods
 * are Kotlin suspend functions. In Java they take a trailing Continuation and return Object, which
 * is either the result or the coroutine suspension marker. Long-running operations deliver a Flow
 * of Resource values, letting a collector watch progress and outcome over time.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfStatus;

public interface FileRepository {
    /**
     * Runs without suspending and returns a PdfStatus for the Uri. The password may be null when
     * none is supplied.
     */
    @NotNull
    public abstract PdfStatus checkPdfStatus(@NotNull
    android.net.Uri uri, @Nullable
    java.lang.String password);
    
    /**
     * Suspends, then yields a Flow that emits Resource-wrapped lists of PdfFileModel instead of
     * one fixed list.
     */
    @Nullable
    public abstract Object getPdfList(@NotNull
    kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<? extends pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.Resource<java.util.List<pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel>>>> continuation);
    
    /**
     * Both path lookups are plain, non-suspending calls, and each returns null when it has no
     * value.
     */
    @Nullable
    public abstract Long getPdfIdFromPath(@NotNull
    java.lang.String path);
    
    @Nullable
    public abstract Long getPdfSizeFromPath(@NotNull
    java.lang.String path);
    
    /**
     * Besides the path, this needs a second string, pdfEntity. Its Flow emits a Resource of Unit,
     * so it signals only success or failure.
     */
    @Nullable
    public abstract Object deletePdfFile(@NotNull
    java.lang.String path, @NotNull
    java.lang.String pdfEntity, @NotNull
    kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<? extends pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.Resource<kotlin.Unit>>> continuation);
    
    /**
     * Unlike the Flow-based operations, rename suspends and returns a single Resource holding the
     * updated PdfFileModel.
     */
    @Nullable
    public abstract Object renamePdfFile(@NotNull
    java.lang.String path, @NotNull
    java.lang.String newName, @NotNull
    kotlin.coroutines.Continuation<? super pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.Resource<pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel>> continuation);
    
    /**
     * Both protection methods take a password, an output name and a Context. Protecting reports a
     * Boolean, while removing protection reports an UnProtectModes value.
     */
    @Nullable
    public abstract Object protectPdf(@NotNull
    java.lang.String path, @NotNull
    java.lang.String password, @NotNull
    java.lang.String outputName, @NotNull
    android.content.Context context, @NotNull
    kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<? extends pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.Resource<java.lang.Boolean>>> continuation);
    
    @Nullable
    public abstract Object unProtectPdf(@NotNull
    java.lang.String path, @NotNull
    java.lang.String password, @NotNull
    java.lang.String outputName, @NotNull
    android.content.Context context, @NotNull
    kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<? extends pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.Resource<pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.UnProtectModes>>> continuation);
    
    /**
     * Takes a proxy file plus the original path. The third string may be null, and the Flow emits
     * a Resource of String.
     */
    @Nullable
    public abstract Object printProtectedPdf(@NotNull
    java.io.File proxyPdfFile, @NotNull
    java.lang.String filePath, @Nullable
    java.lang.String s, @NotNull
    kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<? extends pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.Resource<java.lang.String>>> continuation);
}
