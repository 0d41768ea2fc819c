/*
 * Remembers an editable text's selection range and puts it back later, such as around a context
 * menu that takes focus.
 */
package org.ralvoto.browser;

import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;
import android.widget.TextView;

public final class SelectionSaver {
    private int selectionStart = 0;
    private int selectionEnd = 0;

    public final void saveSelection(EditText text) {
        saveSelection(text.getEditableText());
    }
    
    private void saveSelection(Spannable spannable) {
        selectionStart = Selection.getSelectionStart(spannable);
        selectionEnd = Selection.getSelectionEnd(spannable);
    }

    public final void saveSelection(TextView view) {
        saveSelection(view.getEditableText());
    }

    public final void restoreSelection(EditText text) {
        restoreSelection(text.getEditableText());
    }

    private void restoreSelection(Spannable spannable) {
        int textLen = spannable.length();
        // Restores only a non-empty saved range that starts inside the text. The end is clamped,
        // so a saved range of 2 to 10 on 6 characters becomes 2 to 6.
        if (textLen > 0
                && selectionEnd > selectionStart 
                && selectionStart < textLen) {
            if (selectionEnd >= textLen) {
                selectionEnd = textLen;
            }
            Selection.setSelection(spannable, selectionStart, selectionEnd);
            // Clearing after a restore means one save is restored at most once; a skipped restore
            // keeps the saved values.
            selectionStart = 0;
            selectionEnd = 0;
        }
    }

    public final void restoreSelection(TextView view) {
        restoreSelection(view.getEditableText());
    }
}
