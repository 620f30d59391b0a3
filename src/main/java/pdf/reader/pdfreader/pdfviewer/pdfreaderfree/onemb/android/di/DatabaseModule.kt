/*
 * Hilt module that gives one Room database per app, stored under the file name pdf_file_database.
 * It also hands out a DAO taken from that database on each injection, because the DAO provider has
 * no scope.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.local.db.PdfFileDao
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.local.db.PdfFileDatabase

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun providePdfFileDatabase(@ApplicationContext context: Context): PdfFileDatabase =
        Room.databaseBuilder(context, PdfFileDatabase::class.java, "pdf_file_database").build()

    @Provides
    fun providePdfFileDao(database: PdfFileDatabase): PdfFileDao = database.pdfDao()
}
