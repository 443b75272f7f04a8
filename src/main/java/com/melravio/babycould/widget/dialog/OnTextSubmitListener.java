/*
 * Receives submitted text; SubmitClickListener calls onSubmit only with non-empty nickname input.
 */
package com.melravio.babycould.widget.dialog;

public interface OnTextSubmitListener {
    public void onSubmit(String intput);
}
