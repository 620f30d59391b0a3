/*
 * Orders PdfFile objects by getCreatedDate for sorting lists; share the single INSTANCE.
 */
package app.main.callbacks;

import java.util.Comparator;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class FileDateComparator implements Comparator {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    // Newest first; files with no date go last.
    @Override
    public final int compare(Object first, Object second) {
        PdfFile pdfFile = (PdfFile) first;
        PdfFile o2 = (PdfFile) second;
        int marker = MainActivity.MARKER;
        Number createdDate = pdfFile.getCreatedDate();
        int result = -1;
        if (createdDate != null) {
            long time1 = createdDate.longValue();
            Long createdDate2 = o2.getCreatedDate();
            Integer num;
            // When the second file has no date, num stays null and result keeps -1, which puts the
            // dated first file ahead.
            if (createdDate2 == null) {
                num = null;
            } else {
                long time2 = createdDate2;
                // The arguments are swapped so the larger timestamp sorts first. For example,
                // first=1000 and second=2000 give Long.compare(2000, 1000) = 1, which puts second
                // ahead.
                num = Long.compare(time2, time1);
            }
            if (num != null) {
                result = num;
            }
        } else {
            // Two undated files compare equal. An undated first file against a dated second
            // returns 1, so the undated file moves after.
            result = o2.getCreatedDate() == null ? 0 : 1;
        }
        return result;
    }
}
