/*
 * Shows the target view, such as a clear button, only while the EditText has focus and holds text.
 * Losing focus or emptying the field sets the view to GONE, so it takes no layout space.
 */
package com.melravio.babycould.utils;

import android.view.View;
import android.widget.EditText;

final class FocusVisibilityListener implements View.OnFocusChangeListener {
    FocusVisibilityListener(final EditText editText, final View targetView) {
        this.editText = editText;
        this.targetView = targetView;
    }

    private final EditText editText;

    private final View targetView;

    public void onFocusChange(View v, boolean hasFocus) {
        if ((hasFocus) && (this.editText.getText().toString().length() > 0)) {
            this.targetView.setVisibility(View.VISIBLE);
            return;
        }
        this.targetView.setVisibility(View.GONE);
    }
}
