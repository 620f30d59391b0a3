/*
 * Orders PdfFile objects by getSize for sorting lists; share the single INSTANCE.
 */
package app.main.callbacks;

import java.util.Comparator;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class FileSizeComparator implements Comparator {
    public static final FileSizeComparator INSTANCE = new FileSizeComparator();

    // Smallest first; files with no size go last.
    @Override
    public final int compare(Object first, Object second) {
        PdfFile pdfFile = (PdfFile) first;
        PdfFile o2 = (PdfFile) second;
        int marker = MainActivity.MARKER;
        // The second file's size is read first here, unlike in FileDateComparator, but missing
        // values still sort last.
        Number size = o2.getSize();
        int result = -1;
        if (size != null) {
            long size2 = size.longValue();
            Long size3 = pdfFile.getSize();
            Integer num;
            // When the first file has no size but the second does, 1 moves the first file after.
            if (size3 == null) {
                num = 1;
            } else {
                long size1 = size3;
                // Sizes sort in ascending order. For example, sizes 100 and 200 give
                // Long.compare(100, 200) = -1, so the first file stays ahead.
                num = Long.compare(size1, size2);
            }
            if (num != null) {
                result = num;
            }
        } else if (pdfFile.getSize() == null) {
            result = 0;
        }
        return result;
    }
}
