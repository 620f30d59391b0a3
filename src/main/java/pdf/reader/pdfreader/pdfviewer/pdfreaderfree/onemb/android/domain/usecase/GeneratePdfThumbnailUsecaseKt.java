package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

public final class GeneratePdfThumbnailUsecaseKt {
    /**
     * Compile-time constant inlined into callers; changing it requires recompiling every user.
     */
    public static final int MAX_THUMBNAIL_PX = 1024;
}
