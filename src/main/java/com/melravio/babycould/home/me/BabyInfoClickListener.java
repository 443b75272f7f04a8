/*
 * Routes taps on the baby-info edit screen to BabyInfoEditActivity by view id. Unknown ids fall to
 * the default case and do nothing.
 */
package com.melravio.babycould.home.me;

import android.view.View;

import com.melravio.babycould.R;

class BabyInfoClickListener implements View.OnClickListener {
	
	final BabyInfoEditActivity activity;

	BabyInfoClickListener(BabyInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_base_left:
			activity.confirmExit();
			break;

		case R.id.img_base_right:
			activity.submitBabyInfo();
			break;

		case R.id.top_head:
			// Tapping the header only takes focus away from the nickname field, which lets a focus
			// listener such as NickFocusListener hide the clear button.
			if (activity.nickEdit.hasFocus()) {
				activity.nickEdit.clearFocus();
			}
			break;

		case R.id.img_babyedt_head:
		case R.id.img_babyedt_camare:
			activity.showAvatarDialog();
			break;

		case R.id.rel_babyedt_clearnick:
			activity.nickEdit.setText("");
			break;
		// The row and its arrow share one handler, as do the birthday pair; the height and weight
		// rows both open the same page.
		case R.id.rel_babyedt_sexitem:
		case R.id.img_sex_arrow:
			activity.showSexPicker();
			break;

		case R.id.rel_babyedt_birthitem:
			activity.showBirthdayPicker();
			break;
		case R.id.img_birth_arrow:
			activity.showBirthdayPicker();
			break;
		case R.id.rel_babyedt_heightitem:
			activity.openHeightWeightPage();
			break;
		case R.id.rel_babyedt_weightitem:
			activity.openHeightWeightPage();
			break;

		default:
			break;
		}
	}
}
