/*
 * Callback receiving the touched row's adapter position and its row view.
 */
package com.melravio.babycould.widget.views.swipe;

import android.view.View;

public interface ItemTouchListener {
	void onItemTouch(int position, View backView);
}
