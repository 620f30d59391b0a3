/*
 * A Room database with one table for PdfFileEntity at version 1, read and written through the
 * PdfFileDao that pdfDao returns.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.local.db;

import androidx.annotation.Keep;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFileEntity;

@Keep
@Database(entities = PdfFileEntity.class, version = 1, exportSchema = false)
public abstract class PdfFileDatabase extends RoomDatabase {
    @NotNull
    public abstract PdfFileDao pdfDao();
}
