/*
 * Receives the text submitted in the nickname dialog, reaching the activity through the click
 * listener. It takes focus off the nickname input and shows the text in the relation field.
 */
package com.melravio.babycould.home.common;

import com.melravio.babycould.widget.dialog.OnTextSubmitListener;

class ChildNameCallback implements OnTextSubmitListener {
    final AddBabyClickListener listener;
    ChildNameCallback(AddBabyClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onSubmit(String text) {
        listener.activity.nickInput.clearFocus();
        listener.activity.relationText.setText(text);
    }
}
