/*
 * A Room database with a single entity table for PdfFile at schema version 1, reached through the
 * pdfDao accessor.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile;

/**
 * With exportSchema false, Room writes no schema file at build time, so raising the version needs
 * its migration written without one.
 */
@Database(entities = PdfFile.class, version = 1, exportSchema = false)
public abstract class PDFDB extends RoomDatabase {
    @NotNull
    public abstract PDFDao pdfDao();
}
