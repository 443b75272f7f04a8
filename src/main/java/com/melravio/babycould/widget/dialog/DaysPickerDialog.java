/*
 * Runs the fence day picker. The constructor reads initial flags from the summary view's text into
 * dayStates, and show inflates a dialog whose nine day views share one DayCheckClickListener. That
 * listener, DialogOkListener and DialogCancelListener reach into the package-private dayStates,
 * dialog, summaryView and hintView fields, then call updateOkButton and updateDayViews to repaint.
 * On OK, collectDays turns the checked single days into a comma tag, and setDaysText writes its
 * label and the tag back into the summary view. show must run before either update method, since
 * it fills dayViews and okButton.
 */
package com.melravio.babycould.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.ImageUtils;

import java.util.HashMap;

public class DaysPickerDialog {

	private Context context;
	/**
	 * Views by weekNames key, filled only by show and empty until then.
	 */
	private HashMap<String, TextView> dayViews;
	/**
	 * The shown dialog, or null before the first show and after OK or cancel; show dismisses a
	 * leftover one before building a new one.
	 */
	Dialog dialog = null;
	TextView summaryView;
	TextView hintView;
	/**
	 * Checked flag per weekNames key: indices 0 and 1 are the workday and weekend group flags, and
	 * 2 to 8 are single days.
	 */
	HashMap<String, Boolean> dayStates;

	private TextView okButton;

	public DaysPickerDialog(Context context, TextView summaryView, TextView hintView) {
		this.context = context;
		this.summaryView = summaryView;
		this.hintView = hintView;
		dayStates = new HashMap<String, Boolean>();
		dayViews = new HashMap<String, TextView>();

		//从detail文案填充日期状态
		DateUtils2.fillWeekFlags(dayStates, summaryView.getText().toString());
	}

	/**
	 * @param daysTag 代表天数的标签
	 * @param textView 需要显示数据的textView
	 */
	final void setDaysText(String daysTag, TextView textView) {
		// Stays empty when daysTag is null or empty, so the view ends up blank while the tag is
		// still stored.
		String settingText = "";
		// 根据数据标签天数设置需要显示的数据
		if (daysTag != null && !daysTag.equals("")) {
			//根据传过来的tag，设置供显示的数据
			if (daysTag.equals("1,2,3,4,5,6,7")) {
				// The exact comparisons rely on the ascending order that collectDays produces; for
				// example, all seven days give 1,2,3,4,5,6,7.
				settingText = "工作日、周末";
			} else if (daysTag.equals("1,2,3,4,5,6")) {
				settingText = "工作日、星期六";
			} else if (daysTag.equals("1,2,3,4,5,7")) {
				settingText = "工作日、星期日";
			}else if (daysTag.equals("1,2,3,4,5")) {
				settingText = "工作日";
			}else if (daysTag.equals("6,7")) {
				settingText = "周末";
			} else {
				// Any other set lists its days one by one, scanning the tag with contains, which
				// works because each day is a single digit from 1 to 7.
				settingText = "星期";
				if(daysTag.contains("1"))
					settingText += "一、";
				if(daysTag.contains("2"))
					settingText += "二、";
				if(daysTag.contains("3"))
					settingText += "三、";
				if(daysTag.contains("4"))
					settingText += "四、";
				if(daysTag.contains("5"))
					settingText += "五、";
				if(daysTag.contains("6"))
					settingText += "六、";
				if(daysTag.contains("7"))
					settingText += "日、";
				// Drops the trailing separator; for example, tag 1,3,7 gives 星期一、三、日.
				settingText = settingText.substring(0, settingText.length()-1);
				// Folds a trailing Saturday-and-Sunday pair into the weekend label; for example,
				// tag 1,6,7 becomes 星期一,周末.
				if(settingText.contains("、六、日")) {
					settingText = settingText.replace("、六、日", ",周末");
				}

			}
		}else {			
			textView.setText("");
		}
		
		//设置数据
		textView.setText(settingText);
		//保存天数标签
		textView.setTag(daysTag);
	}

	/**
	 * Paints each of the nine views from its flag. The two group views swap their background and
	 * switch between white and black text, while the single days swap their right-hand drawable. A
	 * missing view or flag throws, so this needs show to have filled dayViews.
	 */
	final void updateDayViews() {
		for (int index = 0; index < DateUtils2.weekNames.length; index++) {
			TextView view = dayViews.get(DateUtils2.weekNames[index]);
			if (dayStates.get(DateUtils2.weekNames[index])) {
				if (index < 2) {
					view.setBackgroundResource(R.drawable.weilan_day_pressed);
					view.setTextColor(Color.parseColor("#FFFFFF"));
				} else {
					ImageUtils.setDrawableRight(context.getResources().getDrawable(
							R.drawable.weilan_date_pressed), view);
				}
			} else {
				if (index < 2) {
					view.setBackgroundResource(R.drawable.weilan_day_normal);
					view.setTextColor(Color.parseColor("#000000"));
				} else {
					ImageUtils.setDrawableRight(context.getResources().getDrawable(
							R.drawable.weilan_date_normal), view);
				}

			}
		}
	}

	/**
	 * Builds the tag from index 2 upward only, numbering each checked day as its index minus 1, so
	 * the group flags never add to it. For example, indices 2, 4 and 8 checked give ,1,3,7, and
	 * after the leading comma is cut, 1,3,7. Nothing checked gives an empty string.
	 */
	final String collectDays() {
		String files = "";
		if (dayStates == null || DateUtils2.weekNames == null)
			return files;
		for (int index = 2; index < DateUtils2.weekNames.length; index++) {
			if (dayStates.containsKey(DateUtils2.weekNames[index])
					&& dayStates.get(DateUtils2.weekNames[index])) {
				files += "," + (index - 1);
			}
		}
		if (files.length() > 0)
			files = files.substring(1);

		return files;
	}

	public void show() {

		// Drops any dialog still held from an earlier show before inflating a fresh view set.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.security_fence_date_choose_dialog, null);
		TextView workday_tv = (TextView) dialogView.findViewById(R.id.fence_workday);
		// One listener serves all nine views; each view is also registered in dayViews under its
		// weekNames index so updateDayViews can find it.
		DayCheckClickListener dayCheckClickListener = new DayCheckClickListener(this);
		dayViews.put(DateUtils2.weekNames[0], workday_tv);
		workday_tv.setOnClickListener(dayCheckClickListener);
		
		TextView weekend_tv = (TextView) dialogView.findViewById(R.id.fence_weekend);
		dayViews.put(DateUtils2.weekNames[1], weekend_tv);
		weekend_tv.setOnClickListener(dayCheckClickListener);
		
		TextView monday_tv = (TextView) dialogView.findViewById(R.id.fence_monday);
		dayViews.put(DateUtils2.weekNames[2], monday_tv);
		monday_tv.setOnClickListener(dayCheckClickListener);
		
		TextView tuesday_tv = (TextView) dialogView.findViewById(R.id.fence_tuesday);
		dayViews.put(DateUtils2.weekNames[3], tuesday_tv);
		tuesday_tv.setOnClickListener(dayCheckClickListener);
		
		TextView wednesday_tv = (TextView) dialogView.findViewById(R.id.fence_wednesday);
		dayViews.put(DateUtils2.weekNames[4], wednesday_tv);
		wednesday_tv.setOnClickListener(dayCheckClickListener);
		
		TextView thursday_tv = (TextView) dialogView.findViewById(R.id.fence_thursday);
		dayViews.put(DateUtils2.weekNames[5], thursday_tv);
		thursday_tv.setOnClickListener(dayCheckClickListener);
		
		TextView friday_tv = (TextView) dialogView.findViewById(R.id.fence_friday);
		dayViews.put(DateUtils2.weekNames[6], friday_tv);
		friday_tv.setOnClickListener(dayCheckClickListener);
		
		TextView saturday_tv = (TextView) dialogView.findViewById(R.id.fence_saturday);
		dayViews.put(DateUtils2.weekNames[7], saturday_tv);
		saturday_tv.setOnClickListener(dayCheckClickListener);
		
		TextView sunday_tv = (TextView) dialogView.findViewById(R.id.fence_sunday);
		dayViews.put(DateUtils2.weekNames[8], sunday_tv);
		sunday_tv.setOnClickListener(dayCheckClickListener);

		// Runs only after all nine views are registered, since it reads each of them.
		updateDayViews();

		okButton = (TextView) dialogView.findViewById(R.id.dialog_ok);
		// okButton must be assigned first, because updateOkButton dereferences it.
		updateOkButton();
		
		TextView cancelButton = (TextView) dialogView.findViewById(R.id.dialog_cancel);
		
		dialog = new Dialog(context, R.style.relativesDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setContentView(dialogView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		cancelButton.setOnClickListener(new DialogCancelListener(this));
		okButton.setOnClickListener(new DialogOkListener(this));
		dialog.show();



	}

	/**
	 * The nested checks reduce to one rule: OK is enabled with the blue color when any of flags 0
	 * to 8 is on, and disabled with the relativesofchild color only when all nine are off.
	 */
	public void updateOkButton() {
		if (!dayStates.get(DateUtils2.weekNames[0])) {
			if (!dayStates.get(DateUtils2.weekNames[1])) {
				if (!dayStates.get(DateUtils2.weekNames[2])) {
					if (!dayStates.get(DateUtils2.weekNames[3])) {
						if (!dayStates.get(DateUtils2.weekNames[4])) {
							if (!dayStates.get(DateUtils2.weekNames[5])) {
								if (!dayStates.get(DateUtils2.weekNames[6])) {
									if (!dayStates.get(DateUtils2.weekNames[7])) {
										if (!dayStates.get(DateUtils2.weekNames[8])) {
											okButton.setEnabled(false);
											okButton.setTextColor(context.getResources().getColor(
													R.color.relativesofchild));
										} else {
											okButton.setEnabled(true);
											okButton.setTextColor(context.getResources().getColor(
													R.color.app_color_blue));
										}
									} else {
										okButton.setEnabled(true);
										okButton.setTextColor(context.getResources().getColor(
												R.color.app_color_blue));
									}
								} else {
									okButton.setEnabled(true);
									okButton.setTextColor(context.getResources().getColor(
											R.color.app_color_blue));
								}
							} else {
								okButton.setEnabled(true);
								okButton.setTextColor(context.getResources().getColor(
										R.color.app_color_blue));
							}
						} else {
							okButton.setEnabled(true);
							okButton.setTextColor(context.getResources().getColor(
									R.color.app_color_blue));
						}
					} else {
						okButton.setEnabled(true);
						okButton.setTextColor(context.getResources().getColor(R.color.app_color_blue));
					}
				} else {
					okButton.setEnabled(true);
					okButton.setTextColor(context.getResources().getColor(R.color.app_color_blue));
				}
			} else {
				okButton.setEnabled(true);
				okButton.setTextColor(context.getResources().getColor(R.color.app_color_blue));
			}
		} else {
			okButton.setEnabled(true);
			okButton.setTextColor(context.getResources().getColor(R.color.app_color_blue));
		}
	}


}
