/*
 * Callback that receives the baby picked from a list, together with a position value.
 */
package com.melravio.babycould.widget.popup;

import com.melravio.babycould.model.BabyBean;

public interface BabySelectedListener {
	void onBabySelected(BabyBean baby, int position);
}
