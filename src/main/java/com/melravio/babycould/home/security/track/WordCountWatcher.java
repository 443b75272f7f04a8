/*
 * Rewrites the fragment's countText after every edit with the current length; the before and
 * during callbacks have empty bodies.
 */
package com.melravio.babycould.home.security.track;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the mark text's length against its 50-character limit, e.g. "(12/50)".
 */
class WordCountWatcher implements TextWatcher {
    final TabLabelFragment fragment;

    WordCountWatcher(TabLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts characters, not words: 12 typed characters show (12/50). The 50 is only displayed
        // here and nothing is cut off.
        fragment.countText.setText("(" + s.length() + "/50)");
    }
}
