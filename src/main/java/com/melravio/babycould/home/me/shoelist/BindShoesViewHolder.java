/*
 * Holds the child views of one BindShoesAdapter row. The adapter sets every field when it inflates
 * the row and reads them back from the row's tag when the row is reused.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BindShoesViewHolder {
    final BindShoesAdapter adapter;
    TextView batteryText;
    ImageView batteryIcon;
    View chooseView;
    TextView chargingText;
    
    TextView dayNumberText;
    TextView dayText;
    TextView lastText;
    ImageView modeIcon;
    TextView renewButton;
    View renewLayout;
    TextView renewText;
    TextView shoeIdText;
    ImageView shoeIdIcon;
    ImageView shoeIcon;
    TextView statusText;
    TextView validityText;

    BindShoesViewHolder(BindShoesAdapter bindShoesAdapter) {
        this.adapter = bindShoesAdapter;
    }
}
