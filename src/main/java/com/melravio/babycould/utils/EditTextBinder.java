/*
 * Wires EditText behaviour. It can add a byte-length cap through LengthLimitTextWatcher, or a
 * clear button whose visibility follows the text and focus and whose click empties the field.
 */
package com.melravio.babycould.utils;

import android.view.View;
import android.widget.EditText;

public class EditTextBinder {

    public static void bindLengthLimit(EditText editText) {
        editText.addTextChangedListener(new LengthLimitTextWatcher(editText));
    }

    /**
     * setOnFocusChangeListener replaces any focus listener the field already had.
     */
    public static void bindClearButton(EditText editText, View clearView) {
        ClearButtonTextWatcher watcher = new ClearButtonTextWatcher(clearView);
        editText.addTextChangedListener(watcher);
        editText.setOnFocusChangeListener(new FocusVisibilityListener(editText, clearView));
        clearView.setOnClickListener(new ClearTextClickListener(editText));
    }
}
