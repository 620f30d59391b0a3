/*
 * Reads the name typed into the dialog's file-name field when a dialog button is clicked and hands
 * it to onFileNameEntered, but only if the name is not blank.
 */
package app.main.callbacks

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R

class SaveDialogClickListener(
    private val context: Context,
    private val dialogView: View,
    private val onFileNameEntered: (String) -> Unit
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any exception here is swallowed by runCatching, so the callback is simply not called.
        // The name is passed untrimmed: "  a " passes the check and is delivered as "  a ".
        runCatching {
            val editText = dialogView.findViewById<EditText>(R.id.et_file_name)
            val text = editText.text.toString().takeIf { it.trim().isNotEmpty() }
            text?.let(onFileNameEntered)
        }
    }
}
