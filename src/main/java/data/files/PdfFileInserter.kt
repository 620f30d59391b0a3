/*
 * Writes each non-null PdfFile through the holder's insertion adapter. When an insert returns -1,
 * the same item is written again through the update adapter. Only the ids from inserts that did
 * not return -1 are collected, so null and updated items add nothing and the returned array can be
 * shorter than items.
 */
package data.files

import logging.Logger
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile

object PdfFileInserter {

    fun insertFiles(holder: DatabaseHolder, vararg items: PdfFile?): Array<Long> {
        val ids = mutableListOf<Long>()
        Logger.log("all files size = ${items.size}")
        for (item in items) {
            // A null item produces a null id and is skipped further down.
            val id: Long? = if (item == null) {
                null
            } else {
                holder.database.b()
                val db = holder.database
                db.a()
                db.g()
                // The finally block makes h() on the database run even when the write throws.
                try {
                    val adapter = holder.insertionAdapter
                    val statement = adapter.a()
                    val rowId = try {
                        adapter.e(statement, item)
                        statement.t()
                    } catch (e: Throwable) {
                        adapter.d(statement)
                        throw e
                    }
                    // Releases the shared statement lock
                    if (statement === adapter.c) {
                        adapter.a.set(false)
                    }
                    holder.database.l()
                    rowId
                } finally {
                    holder.database.h()
                }
            }
            Logger.log("insert Id = $id")
            // Only a non-null item can reach this branch, because a null item always produces a
            // null id.
            if (id == -1L) {
                holder.database.b()
                val db = holder.database
                db.a()
                db.g()
                try {
                    val adapter = holder.updateAdapter
                    val statement = adapter.a()
                    try {
                        adapter.e(statement, item)
                        statement.m()
                    } catch (e: Throwable) {
                        adapter.d(statement)
                        throw e
                    }
                    // Releases the shared statement lock
                    if (statement === adapter.c) {
                        adapter.a.set(false)
                    }
                    holder.database.l()
                } finally {
                    holder.database.h()
                }
            } else {
                // A null id means the item was null, so nothing is added.
                id?.let { ids.add(it) }
            }
        }
        Logger.log("new entries ${ids.size}")
        return ids.toTypedArray()
    }

}
