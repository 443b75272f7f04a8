/*
 * Fills in and places the info bubble shown above a map marker for one entry of a LocateBean list.
 * setMarkInfo and setMarkInfoLocate read the chosen entry into the texts and icons. The last entry
 * gets the guide icon and no accuracy row, while earlier entries get an icon chosen by location
 * type. Both methods also build a start–end time, radius, place and battery row. setLayout
 * positions the bubble above a point, setPopupAnimation plays its scale animation with a callback
 * at the end, and separate methods set the guide area's click and visibility.
 */
package com.melravio.babycould.widget.views.location;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.utils.DateTimeUtils;
import com.melravio.babycould.utils.DimenUtils;

import java.util.List;

public class PopupMessageView extends LinearLayout {

    /**
     * Kept for reading the radius string resource.
     */
    private Context context;
    private LinearLayout accuracyLayout;
    private TextView accuracyRadiusText;
    private TextView accuracyValueText;
    private TextView addressText;
    private ImageView batteryImage;
    private TextView batteryText;
    public boolean expanded = false;
    private LinearLayout locationGuideLayout;
    private ImageView locationGuideImage;
    private LinearLayout popItemLayout;
    private Animation popupAnimation;
    private View rootView;
    private TextView timeText;

    public PopupMessageView(Context context) {
        this(context, null);
    }

    public PopupMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.security_location_pop_message_layout, this);
        locationGuideLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_round_location_guide);
        locationGuideImage = (ImageView) rootView
                .findViewById(R.id.img_location_guide);
        addressText = (TextView) rootView
                .findViewById(R.id.tv_popitem_address);
        timeText = (TextView) rootView.findViewById(R.id.tv_popitem_time);
        accuracyRadiusText = (TextView) rootView
                .findViewById(R.id.tv_popitem_accur);
        popItemLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_round_popitem);
        batteryImage = (ImageView) rootView
                .findViewById(R.id.img_power_battery);
        batteryText = (TextView) rootView
                .findViewById(R.id.tv_popitem_percentage);
        accuracyValueText = (TextView) rootView
                .findViewById(R.id.tv_popitem_accuracy_value);
        accuracyLayout = (LinearLayout) rootView
                .findViewById(R.id.rel_location_accuracy);
    }

    public LinearLayout getLocationGuideLayout() {
        return locationGuideLayout;
    }

    /**
     * Uses the same bottom-centre placement as the marker, raised by offset pixels: a 100x50
     * bubble at (200, 300) with offset 60 gets left 150 and top 190.
     */
    public void setLayout(Point point, int offset) {
        int width = DimenUtils.getViewWidth(this);
        int height = DimenUtils.getViewHeight(this);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                width, height);
        margin.setMargins(point.x - width / 2, point.y - height - offset,
                0, 0);
        RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(
                margin);
        setLayoutParams(parm);
    }

    /**
     * Each call replaces the click listener, so only the latest callback is fired.
     */
    public void setLocationGuideLayoutListener(LocationGuideCallback callback) {
        getLocationGuideLayout().setOnClickListener(
                new LocationGuideClickListener(this, callback));
    }

    public void setLocationGuideLayoutVisible(boolean visibility) {
        if (visibility) {
            getLocationGuideLayout().setVisibility(View.VISIBLE);
        } else {
            getLocationGuideLayout().setVisibility(View.GONE);
        }
    }

    /**
     * position must be a valid index. The last index is handled on its own, with the guide icon
     * and no accuracy row, whatever its type.
     */
    public void setMarkInfo(List<LocateBean> locateBeens, int position) {
        LocateBean locateBean = (LocateBean) locateBeens.get(position);
        if (position == locateBeens.size() - 1) {
            locationGuideImage.setImageResource(R.drawable.location_guide);
            accuracyLayout.setVisibility(View.GONE);
        } else {
            // Types other than "1", "3" and "5" leave the icon as it was; a null type falls back
            // to the base-station icon.
            if (locateBean.getType() != null) {
                if (locateBean.getType().equals("1")) {// gps
                    locationGuideImage.setImageResource(R.drawable.safety_gps);
                } else if (locateBean.getType().equals("3")) {// lbs
                    locationGuideImage
                            .setImageResource(R.drawable.safety_basestation);
                } else if (locateBean.getType().equals("5")) {// wifi
                    locationGuideImage.setImageResource(R.drawable.safety_wifi);
                }
            } else {
                locationGuideImage
                        .setImageResource(R.drawable.safety_basestation);
            }
            accuracyLayout.setVisibility(View.VISIBLE);
            // An accuracy of null, "0" or empty shows a default of 50m. Any other value is shown
            // as given with "m" appended, so "120" becomes 120m.
            if (locateBean.getAccur() != null) {
                if ("0".equals(locateBean.getAccur())
                        || "".equals(locateBean.getAccur())) {
                    accuracyValueText.setText("50m");
                } else {
                    accuracyValueText.setText(locateBean.getAccur() + "m");
                }
            } else {
                accuracyValueText.setText("50m");
            }
        }
        String time1 = DateTimeUtils.formatHourMinute(locateBean.getStart());
        String time2 = "";
        // When end is "0", only the start time is shown.
        if (!"0".equals(locateBean.getEnd())) {
            time2 = DateTimeUtils.formatHourMinute(locateBean.getEnd());
            int startMinutes = DateTimeUtils.parseMinutes(time1);
            int endMinutes = DateTimeUtils.parseMinutes(time2);
            // When parseMinutes gives 0 for the end and more for the start, the end is shown as
            // 24:00 so the range reads forwards. Equal start and end show a single time.
            if ((startMinutes > endMinutes) && (endMinutes == 0)) {
                time2 = "24:00";
            }
            if (time1.equals(time2)) {
                time1 = time1;
            } else {
                time1 = time1 + " - " + time2;
            }
        }
        // Radius text appears only when the radius is non-null and not "0", formatted through the
        // location_radius resource. Otherwise it is cleared, so text from an earlier call does not
        // remain.
        if (locateBean.getRadius() != null
                && !"0".equals(locateBean.getRadius())) {
            accuracyRadiusText.setText(context.getString(
                    R.string.location_radius, locateBean.getRadius()));
        } else {
            accuracyRadiusText.setText("");
        }
        timeText.setText(time1);
        addressText.setText(locateBean.getPlace());
        // The battery row is shown first and hidden again if battery is empty or the literal
        // string "null", so its visibility always follows the current entry.
        popItemLayout.setVisibility(View.VISIBLE);
        batteryText.setText(locateBean.getBattery() + "%");
        batteryImage
                .setImageResource(AppConstants.batteryIconForLevel(locateBean
                        .getBattery()));
        if (TextUtils.isEmpty(locateBean.getBattery())
                || "null".equals(locateBean.getBattery())) {
            popItemLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same fill as setMarkInfo, but with the locate_by icon set, and the accuracy value text
     * hidden instead of filled. The accuracy row itself stays visible for entries that are not
     * last.
     */
    public void setMarkInfoLocate(List<LocateBean> locateBeens, int position) {
        LocateBean locateBean = (LocateBean) locateBeens.get(position);
        if (position == locateBeens.size() - 1) {
            locationGuideImage.setImageResource(R.drawable.location_guide);
            accuracyLayout.setVisibility(View.GONE);
        } else {
            if (locateBean.getType() != null) {
                if (locateBean.getType().equals("1")) {// gps
                    locationGuideImage
                            .setImageResource(R.drawable.locate_by_gps);
                } else if (locateBean.getType().equals("3")) {// lbs
                    locationGuideImage
                            .setImageResource(R.drawable.locate_by_base);
                } else if (locateBean.getType().equals("5")) {// wifi
                    locationGuideImage
                            .setImageResource(R.drawable.locate_by_wifi);
                }
            } else {
                locationGuideImage.setImageResource(R.drawable.locate_by_base);
            }
            accuracyLayout.setVisibility(View.VISIBLE);
            accuracyValueText.setVisibility(View.GONE);
        }
        String time1 = DateTimeUtils.formatHourMinute(locateBean.getStart());
        String time2 = "";
        // Time, radius, place and battery follow the same rules as in setMarkInfo.
        if (!"0".equals(locateBean.getEnd())) {
            time2 = DateTimeUtils.formatHourMinute(locateBean.getEnd());
            int startMinutes = DateTimeUtils.parseMinutes(time1);
            int endMinutes = DateTimeUtils.parseMinutes(time2);
            if ((startMinutes > endMinutes) && (endMinutes == 0)) {
                time2 = "24:00";
            }
            if (time1.equals(time2)) {
                time1 = time1;
            } else {
                time1 = time1 + " - " + time2;
            }
        }
        if (locateBean.getRadius() != null
                && !"0".equals(locateBean.getRadius())) {
            accuracyRadiusText.setText(context.getString(
                    R.string.location_radius, locateBean.getRadius()));
        } else {
            accuracyRadiusText.setText("");
        }
        timeText.setText(time1);
        addressText.setText(locateBean.getPlace());
        popItemLayout.setVisibility(View.VISIBLE);
        batteryText.setText(locateBean.getBattery() + "%");
        batteryImage
                .setImageResource(AppConstants.batteryIconForLevel(locateBean
                        .getBattery()));
        if (TextUtils.isEmpty(locateBean.getBattery())
                || "null".equals(locateBean.getBattery())) {
            popItemLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the animation afresh on each call and starts it on this view. The listener hides the
     * bubble at the start and calls the callback at the end.
     */
    public void setPopupAnimation(LocationGuideCallback callback) {
        popupAnimation = AnimationUtils.loadAnimation(context,
                R.anim.small_2_big);
        popupAnimation
                .setAnimationListener(new PopupAnimationListener(this,
                        callback));
        startAnimation(popupAnimation);
    }

}
