package com.bridarex.library.Utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyBoardUtils {

    /**
     * Hides the soft keyboard the EditText opened.
     */
    public static void closeKeybord(EditText editText, Context context) {
        // Needs any Context; the keyboard is found through the EditText's window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard whether it was opened by the user or by code.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
