/*
 * Handles taps on the nine day views of the days picker by flipping flags in the picker's shared
 * dayStates map, which is keyed by DateUtils2.weekNames. Index 0 is the workday group flag over
 * indices 2 to 6, and index 1 is the weekend group flag over 7 and 8. Tapping a group turns it and
 * its members all on or all off. Tapping one day flips that day, then clears or rechecks its group
 * flag. Every tap ends by refreshing the OK button and then the day views.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.DateUtils2;

/**
 *
 * 安全围栏日期
 */
class DayCheckClickListener implements View.OnClickListener {

    /**
     * Owner of the state this listener edits; the same instance is shared by all nine day views in
     * DaysPickerDialog.show.
     */
    final DaysPickerDialog picker;

    DayCheckClickListener(DaysPickerDialog picker) {
        this.picker = picker;
    }

    /**
     * Sets the workday flag once indices 2 to 6 are all on, for example when Monday to Thursday
     * are on and Friday is tapped on. It never clears the flag, because onClick clears it when a
     * day is turned off.
     */
    void updateWorkday() {
        if (picker.dayStates.get(DateUtils2.weekNames[2])
                && picker.dayStates.get(DateUtils2.weekNames[3])
                && picker.dayStates.get(DateUtils2.weekNames[4])
                && picker.dayStates.get(DateUtils2.weekNames[5])
                && picker.dayStates.get(DateUtils2.weekNames[6])) {
            picker.dayStates.put(DateUtils2.weekNames[0], true);
        }
    }

    /**
     * Same rule for the weekend: sets flag 1 only when both 7 and 8 are on.
     */
    void updateWeekend() {
        if (picker.dayStates.get(DateUtils2.weekNames[7])
                && picker.dayStates.get(DateUtils2.weekNames[8])) {
            picker.dayStates.put(DateUtils2.weekNames[1], true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each lookup unboxes a Boolean, so every weekNames key from 0 to 8 must already be in
        // dayStates or the tap throws.
        switch (v.getId()) {
            case R.id.fence_workday:
                // The new value for the whole group is the inverse of the group flag. With the
                // workday flag on, the flag and days 2 to 6 all go off, even if only some of them
                // were on. With the flag off, all of them go on, even if some already were.
                boolean isAllChecked = !picker.dayStates.get(DateUtils2.weekNames[0]) ? true : false;//全选or全不选
                picker.dayStates.put(DateUtils2.weekNames[0], isAllChecked);

                for (int i = 2; i < 7; i++) {
                    picker.dayStates.put(DateUtils2.weekNames[i], isAllChecked);
                }
                picker.updateOkButton();
                break;
            case R.id.fence_weekend:
                isAllChecked = !picker.dayStates.get(DateUtils2.weekNames[1]) ? true : false;
                picker.dayStates.put(DateUtils2.weekNames[1], isAllChecked);

                for (int i = 7; i < 9; i++) {
                    picker.dayStates.put(DateUtils2.weekNames[i], isAllChecked);
                }
                picker.updateOkButton();
                break;
            case R.id.fence_monday:
                picker.dayStates.put(
                        DateUtils2.weekNames[2],
                        picker.dayStates.get(DateUtils2.weekNames[2]) ? false : true);
                // Turning one weekday off always clears the workday flag; turning it on sets the
                // flag only if the other four are already on.
                if (!picker.dayStates.get(DateUtils2.weekNames[2])) {
                    picker.dayStates.put(DateUtils2.weekNames[0], false);
                } else {
                    updateWorkday();
                }
                picker.updateOkButton();

                break;
            case R.id.fence_tuesday:
                picker.dayStates.put(
                        DateUtils2.weekNames[3],
                        picker.dayStates.get(DateUtils2.weekNames[3]) ? false : true);
                if (!picker.dayStates.get(DateUtils2.weekNames[3])) {
                    picker.dayStates.put(DateUtils2.weekNames[0], false);
                } else {
                    updateWorkday();
                }
                picker.updateOkButton();

                break;
            case R.id.fence_wednesday:
                picker.dayStates.put(
                        DateUtils2.weekNames[4],
                        picker.dayStates.get(DateUtils2.weekNames[4]) ? false : true);
                if (!picker.dayStates.get(DateUtils2.weekNames[4])) {
                    picker.dayStates.put(DateUtils2.weekNames[0], false);
                } else {
                    updateWorkday();
                }
                picker.updateOkButton();

                break;
            case R.id.fence_thursday:
                picker.dayStates.put(
                        DateUtils2.weekNames[5],
                        picker.dayStates.get(DateUtils2.weekNames[5]) ? false : true);
                if (!picker.dayStates.get(DateUtils2.weekNames[5])) {
                    picker.dayStates.put(DateUtils2.weekNames[0], false);
                } else {
                    updateWorkday();
                }
                picker.updateOkButton();

                break;
            case R.id.fence_friday:
                picker.dayStates.put(
                        DateUtils2.weekNames[6],
                        picker.dayStates.get(DateUtils2.weekNames[6]) ? false : true);
                if (!picker.dayStates.get(DateUtils2.weekNames[6])) {
                    picker.dayStates.put(DateUtils2.weekNames[0], false);
                } else {
                    updateWorkday();
                }
                picker.updateOkButton();

                break;
            case R.id.fence_saturday:
                picker.dayStates.put(
                        DateUtils2.weekNames[7],
                        picker.dayStates.get(DateUtils2.weekNames[7]) ? false : true);
                // Saturday and Sunday follow the same pattern against the weekend flag at index 1.
                if (!picker.dayStates.get(DateUtils2.weekNames[7])) {
                    picker.dayStates.put(DateUtils2.weekNames[1], false);
                } else {
                    updateWeekend();
                }
                picker.updateOkButton();

                break;
            case R.id.fence_sunday:
                picker.dayStates.put(
                        DateUtils2.weekNames[8],
                        picker.dayStates.get(DateUtils2.weekNames[8]) ? false : true);
                if (!picker.dayStates.get(DateUtils2.weekNames[8])) {
                    picker.dayStates.put(DateUtils2.weekNames[1], false);
                } else {
                    updateWeekend();
                }
                picker.updateOkButton();
                break;
            // Other ids change no flag but still refresh the OK button and, after the switch, the
            // day views.
            default:
                picker.updateOkButton();
        }
        // Runs for every id so the highlighting matches the flags just written.
        picker.updateDayViews();
    }
}
