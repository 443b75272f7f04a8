package com.melravio.babycould.home.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melravio.babycould.R;

class PhoneTextWatcher implements TextWatcher {
    final AddRelativeActivity activity;

    PhoneTextWatcher(AddRelativeActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Applies only after a code has been sent and while the countdown keeps the button
        // unclickable. Once the field holds 11 characters other than the number the code went to,
        // the countdown stops and the button is restored.
        if (!TextUtils.isEmpty(this.activity.sentPhone) && editable.length() == 11 && !this.activity.sentPhone.equals(editable.toString()) && !this.activity.getCodeText.isClickable()) {
            this.activity.countDownTimer.cancel();
            this.activity.getCodeText.setClickable(true);
            this.activity.getCodeText.setTextColor(this.activity.getResources().getColor(R.color.app_color_blue));
            this.activity.getCodeText.setText(R.string.get_val);
            this.activity.getCodeText.setEnabled(true);
            this.activity.getCodeText.setBackgroundResource(R.drawable.bg_getcode);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
