/*
 * Listens to text edits but reacts only in onTextChanged, where the current text decides whether
 * the dialog's positive button can be pressed; the other two callbacks do nothing.
 */
package app.main.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import kotlin.text.StringsKt;

// Enables the dialog's positive button only while the entered text is not blank.
public final class ButtonEnablingWatcher implements TextWatcher {
    public final Dialog dialog;

    public ButtonEnablingWatcher(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            Dialog it = this.dialog;
            // Trimming first means text made only of whitespace counts as blank and leaves the
            // button disabled.
            boolean notBlank = StringsKt.trim(s).length() > 0;

            // Dialogs that are not an AlertDialog, or have no positive button, are left alone
            // because both lookups fall back to null.
            AlertDialog alertDialog = it instanceof AlertDialog ? (AlertDialog) it : null;
            Button button = null;
            if (alertDialog != null) {
                button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            }
            if (button != null) {
                button.setEnabled(notBlank);
            }
        }
    }
}
