/*
 * Moves plain text between the system clipboard and the app: copyText writes a plain-text clip,
 * and pasteText reads the first item back into an EditText.
 */
package com.dorlano.autumntale.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

/**
 * Copy to and paste from the system clipboard.
 */
public class TextUtils {

    /**
     * Puts text on the clipboard.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Replaces the field's text with the clipboard's text, if it holds any, and puts the cursor at
     * its end.
     */
    public static void pasteText(Context context, EditText editText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            // An empty clipboard leaves the field untouched.
            return;
        }
        // coerceToText also yields text for items that hold a URI or an Intent.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        editText.setText(text);
        // A selection at the text's length places the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }
}
