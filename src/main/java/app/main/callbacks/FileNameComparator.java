/*
 * Orders PdfFile objects by name, ignoring case, for sorting the file list.
 */
package app.main.callbacks;

import java.util.Comparator;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

import b4.Intrinsics;

public final class FileNameComparator implements Comparator {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public final int compare(Object first, Object second) {
        PdfFile pdfFile = (PdfFile) first;
        PdfFile o2 = (PdfFile) second;
        int marker = MainActivity.MARKER;
        String name = pdfFile.getName();
        String name2 = o2.getName();
        Intrinsics.e(name, "$this$compareTo");
        Intrinsics.e(name2, "other");
        // compareToIgnoreCase puts "apple.pdf" before "Banana.pdf", although plain compareTo would
        // put the capital B first.
        return name.compareToIgnoreCase(name2);
    }
}
