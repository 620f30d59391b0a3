/*
 * Declares an abstract database type exposing one DAO accessor.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data

import data.files.DatabaseHolder
import database.TaskDatabase

abstract class PDFDB : TaskDatabase() {
    abstract fun getPdfDao(): DatabaseHolder
}
