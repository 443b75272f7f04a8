/*
 * A click listener that does nothing. RelativesItemClickListener sets it on a row view, so later
 * taps on that view are absorbed there.
 */
package com.melravio.babycould.home.me;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final RelativesItemClickListener outer;

    EmptyClickListener(RelativesItemClickListener relativesItemClickListener) {

        this.outer = relativesItemClickListener;
    }

    @Override
    public void onClick(View v) {
    }
}
