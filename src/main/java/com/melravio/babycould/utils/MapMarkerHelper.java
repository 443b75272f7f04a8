/*
 * Static helpers for a location screen built on the AMap SDK. They build info-window views for
 * located points, markers and accuracy circles from "lat,lng" strings, and convert between a
 * distance in meters and a map zoom level. The pop-view builders read a marker's title back as an
 * index into the same LocateBean list that the marker was built from. buildMarkerOptions writes
 * that index into the title, so both must use the same list order. The type codes "1", "3" and "5"
 * pick GPS, base-station and WiFi styling in the marker, circle and pop builders alike.
 */
package com.melravio.babycould.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.locate.IconLoadedCallback;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.LocationPointBean;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapMarkerHelper {
    // 四舍五入到十位
    public static int roundToTen(double d) {
        // The fraction is dropped before rounding, so 44.9 gives 40 and 45.2 gives 50. For
        // negative input the remainder is negative and never reaches 5, so -47 gives -40.
        int i = (int) d;
        return (i % 10) > 5 || (i % 10) == 5 ? (((i / 10) + 1) * 10) : ((i / 10) * 10);
    }

    /**
     * Builds the full info window for the point the marker stands for, with battery, accuracy and
     * a source icon. It returns null for missing arguments or an empty list, and hands off to
     * createLocatePopViewSimple when the point has no battery value.
     */
    static public View createLocatePopView(
            Context context, Marker mark, List<LocateBean> beans) {

        if (context == null || mark == null || beans == null || beans.size() == 0)
            return null;
        View popView = null;
        TextView tvPopitemAddress;
        TextView tvPopitemTime;
        TextView tvPopitemAccuracy, tvPopitemPercentage, popitemAccu;
        TextView tvPopitemAccuracyValue;
        LinearLayout accuracyLayout;
        ImageView guideImage;
        LinearLayout llLocationGuide;
        ImageView imgPowerBattery;

        LinearLayout popViewLayoutRound;

        // The title must be a decimal index, as buildMarkerOptions sets it. Any other text makes
        // Integer.valueOf throw NumberFormatException.
        int iCurrPosIndex = Integer.valueOf(mark.getTitle());
        String currentVersion = AppUtils.getVersionName(context);
        // Collapses the installed version to one of two values: 2.2 for anything at or above
        // "2.2", otherwise 2.1. All later checks only compare against 2.2.
        float fThisVersionName = AppUtils.compareVersions(currentVersion, "2.2") >= 0 ? 2.2f : 2.1f;
        // 显示带电量信息第pop text框
        if (beans.size() > iCurrPosIndex) {
            LocateBean locaBean = beans.get(iCurrPosIndex);
            // An empty battery or the literal text "null" counts as no battery reading.
            if (TextUtils.isEmpty(locaBean.getBattery()) || "null".equals(locaBean.getBattery()) ) {
                popView = createLocatePopViewSimple(context, mark, beans);
                return popView;
            }
        }
        // If the index is past the end of the list, this layout is still inflated and returned,
        // but no data is filled in.
        popView = LayoutInflater.from(context).inflate(R.layout.security_location_pop_message_layout, null);

        llLocationGuide = (LinearLayout) popView.findViewById(R.id.ll_round_location_guide);
        guideImage = (ImageView) popView.findViewById(R.id.img_location_guide);
        tvPopitemAddress = (TextView) popView.findViewById(R.id.tv_popitem_address);
        tvPopitemTime = (TextView) popView.findViewById(R.id.tv_popitem_time);
        imgPowerBattery = (ImageView) popView.findViewById(R.id.img_power_battery);
        tvPopitemPercentage = (TextView) popView.findViewById(R.id.tv_popitem_percentage);
        popitemAccu = (TextView) popView.findViewById(R.id.tv_popitem_accur);
        tvPopitemAccuracyValue = (TextView) popView.findViewById(R.id.tv_popitem_accuracy_value);
        accuracyLayout = (LinearLayout) popView.findViewById(R.id.rel_location_accuracy);
        tvPopitemAccuracy = (TextView) popView.findViewById(R.id.tv_popitem_accuracy);
        popViewLayoutRound = (LinearLayout) popView.findViewById(R.id.ll_round_popitem);


        //添加点击事件
        if(beans.size() - 1 == iCurrPosIndex){
            // Only the last point in the list gets the navigation click listener, which opens
            // directions to the marker.
            llLocationGuide.setOnClickListener(new MarkerNavClickListener(mark,context));
        }
        if (beans.size() > iCurrPosIndex) {
            LocateBean locaBean = beans.get(iCurrPosIndex);
            // On versions below 2.2 the last point shows the guide icon instead of a source icon,
            // and its accuracy row is hidden.
            if (iCurrPosIndex == beans.size() - 1 && fThisVersionName < 2.2) {
                guideImage.setImageResource(R.drawable.location_guide);
                accuracyLayout.setVisibility(View.GONE);
            } else {
                // Clears the guide icon first, so a type code other than "1", "3" or "5" leaves
                // the image empty.
                guideImage.setImageResource(0);
                accuracyLayout.setVisibility(View.VISIBLE);
                // A null, "0" or empty accuracy shows a default of 50m.
                if (null != locaBean.getAccur()) {
                    if ("0".equals(locaBean.getAccur()) || "".equals(locaBean.getAccur())) {
                        tvPopitemAccuracyValue.setText("50m");
                    } else {
                        tvPopitemAccuracyValue.setText(locaBean.getAccur() + "m");
                    }
                } else {
                    tvPopitemAccuracyValue.setText("50m");
                }

                if (fThisVersionName >= 2.2) {
                    // On 2.2 and later the accuracy text and its label are hidden, even though
                    // their row is visible; only the icon and radius remain.
                    tvPopitemAccuracyValue.setVisibility(View.GONE);
                    tvPopitemAccuracy.setVisibility(View.GONE);
                }

                if (locaBean.getType() != null) {
                    if (locaBean.getType().equals("1")) {
                        if (fThisVersionName >= 2.2) {
                            guideImage.setImageResource(R.drawable.locate_by_gps);
                        } else {
                            guideImage.setImageResource(R.drawable.safety_gps);
                        }
                    } else  if (locaBean.getType().equals("3")) {
                        if (fThisVersionName >= 2.2) {
                            guideImage.setImageResource(R.drawable.locate_by_base);
                        } else {
                            guideImage.setImageResource(R.drawable.safety_basestation);
                        }
                    } else if (locaBean.getType().equals("5")) {
                        if (fThisVersionName >= 2.2) {
                            guideImage.setImageResource(R.drawable.locate_by_wifi);
                        } else {
                            guideImage.setImageResource(R.drawable.safety_wifi);
                        }
                    }
                } else {
                    // A null type is drawn with the base-station icon.
                    if (fThisVersionName >= 2.2) {
                        guideImage.setImageResource(R.drawable.locate_by_base);
                    } else {
                        guideImage.setImageResource(R.drawable.safety_basestation);
                    }
                }
            }

            // Builds the time text as "start" or "start - end". An end of "0" means no end is
            // shown. If the end parses to 0 while the start parses higher, the end is shown as
            // "24:00" instead. If both formatted times are the same, only one is shown.
            String strTemp = "";
            String strTime = DateTimeUtils.formatHourMinute(locaBean.getStart());
            strTemp += strTime;
            if (!"0".equals(locaBean.getEnd())) {
                strTime = DateTimeUtils.formatHourMinute(locaBean.getEnd());
                int startNum = DateTimeUtils.parseMinutes(strTemp);
                int endNum = DateTimeUtils.parseMinutes(strTime);
                if (startNum > endNum && endNum == 0) {
                    strTime = "24:00";
                }
                if (!strTemp.equals(strTime)) {
                    strTemp += " - " + strTime;
                }
            }
            // A null or "0" radius leaves the radius line empty. Otherwise the radius is inserted
            // into the location_radius format string.
            if (locaBean.getRadius() == null || "0".equals(locaBean.getRadius())) {
                popitemAccu.setText("");
            } else {
                popitemAccu.setText(context.getString(R.string.location_radius, locaBean.getRadius()));
            }
            tvPopitemTime.setText(strTemp);
            tvPopitemAddress.setText(locaBean.getPlace());
            tvPopitemPercentage.setText(locaBean.getBattery() + "%");
            // The battery percentage text and the icon come from the same raw value; AppConstants
            // maps that value to a drawable.
            imgPowerBattery.setImageResource(AppConstants.batteryIconForLevel(locaBean.getBattery()));
        }

        return popView;
    }

    static public BitmapDescriptor viewToDescriptor(View view) {
        // If the view cannot be rendered to a bitmap, the avatar drawable is used instead, so
        // callers always get a descriptor.
        BitmapDescriptor ret = BitmapDescriptorFactory.fromView(view);
        if (ret == null)
            ret = BitmapDescriptorFactory.fromResource(R.drawable.track_avatar);

        return ret;

    }

    // 在地图上画一个圈圈
    static public CircleOptions createCircleOption(String type, String radius, LatLng latlng) {
        // The result stays null for any non-null type other than "1", "3", "5" or "". Callers must
        // check for that. A null type and "" are drawn like "3". The radius is parsed in meters
        // with Double.parseDouble, which throws on null or non-numeric text. Every circle has a
        // white 1px stroke and a fill at alpha 80 of 255, so the map shows through.
        CircleOptions option = null;
        if(type != null) {
            if(type.equals("1")){
                option = new CircleOptions().center(latlng).radius(Double.parseDouble(radius)).strokeColor(Color.WHITE)
                        .fillColor(Color.argb(80, 0xfb, 0xbf, 0xc0)).strokeWidth(1);
            }else if(type.equals("3")){
                option = new CircleOptions().center(latlng).radius(Double.parseDouble(radius)).strokeColor(Color.WHITE)
                        .fillColor(Color.argb(80, 0xff, 0x6a, 0x7a)).strokeWidth(1);
            }else if(type.equals("5")){
                option = new CircleOptions().center(latlng).radius(Double.parseDouble(radius)).strokeColor(Color.WHITE)
                        .fillColor(Color.argb(80, 0x1b, 0xc9, 0xfc)).strokeWidth(1);
            }else  if(type.equals("")){
                option = new CircleOptions().center(latlng).radius(Double.parseDouble(radius)).strokeColor(Color.WHITE)
                        .fillColor(Color.argb(80, 0xff, 0x6a, 0x7a)).strokeWidth(1);
            }
        } else{
            option = new CircleOptions().center(latlng).radius(Double.parseDouble(radius)).strokeColor(Color.WHITE)
                    .fillColor(Color.argb(80, 0xff, 0x6a, 0x7a)).strokeWidth(1);
        }
        return option;
    }

    // 将字符串"lat, lng"转为LatLng
    static public LatLng parseLatLng(String latlng) {
        LatLng ret = null;
        // Expects "lat,lng"; spaces around each part are trimmed, as in "39.9, 116.4". Input
        // without a comma throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException. Both values go through float, so they keep only about seven
        // significant digits before LatLng widens them to double.
        String[] arr = latlng.split(",");
        float lat = Float.valueOf(arr[0].trim());
        float lng = Float.valueOf(arr[1].trim());
        ret = new LatLng(lat, lng);

        return ret;
    }

    // 定位点图标：{大, 小}，依次为GPS、基站、WiFi
    public static Integer[][] locationDotIcons = new Integer[][] {
            {R.drawable.location_gps_dot_big, R.drawable.location_gps_dot_small},
            {R.drawable.location_basestation_dot_big, R.drawable.location_basestation_dot_small},
            {R.drawable.location_wifi_dot_big, R.drawable.location_wifi_dot_small}};

    /**
     * The title is set to the list index, which the pop views read back to find the bean. The
     * snippet holds the position text. The anchor is the icon's center. A pointStyle of "0" picks
     * the small dot from row idTypeIcon of locationDotIcons, and any other value picks the big
     * dot. idTypeIcon must be 0, 1 or 2. A null type throws. Without a context no icon is set.
     */
    static public MarkerOptions buildMarkerOptions(Context context, String latlngstr, String type, int index, int idTypeIcon) {
        LatLng latlng = parseLatLng(latlngstr);
        MarkerOptions option = new MarkerOptions().anchor(0.5f, 0.5f);
        option.position(latlng);
        option.title(index+"").snippet(latlng.toString());
        option.draggable(false);
        option.perspective(true);
        if(null != context){
            View markerView = LayoutInflater.from(context).inflate(
                    R.layout.common_map_mark_small_point_layout, null);
            ImageView img = (ImageView) markerView.findViewById(R.id.map_mark_bg);
            if(type.equals("0")) {
                img.setBackgroundResource(locationDotIcons[idTypeIcon][1]);
            }else{
                img.setBackgroundResource(locationDotIcons[idTypeIcon][0]);
            }
            BitmapDescriptor BIG = BitmapDescriptorFactory.fromView(markerView);
            if(BIG == null) {
                // Falls back to the small base-station dot if the inflated view cannot be
                // rendered.
                option.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_basestation_dot_small));
            }else{
                option.icon(BIG);
            }
        }
        return option;
    }

    // type: “1”为GPS；“3”为基站；“5”为WiFi。
    static public MarkerOptions buildMarkerOptionsByType(Context context, String type, String latlngstr, String pointStyle, int index) {
        // Maps the type code to a row of locationDotIcons: "1" gives 0, "5" gives 2, and null,
        // "3", "" or any other code keep row 1. The pointStyle argument goes on as the size switch
        // of buildMarkerOptions.
        int idTypeIcon = 1;// 基站
        if (type != null) {
            if(type.equals("1")){
                idTypeIcon = 0; // GPS
            }else if(type.equals("3")){
                idTypeIcon = 1;
            }else if(type.equals("5")){
                idTypeIcon = 2;// WIFI
            }else  if(type.equals("")){
                idTypeIcon = 1;
            }
        }
        return buildMarkerOptions(context, latlngstr, pointStyle, index,idTypeIcon);
    }

    /**
     * Walks the map in insertion order. It returns the first point whose span from startTime to
     * timeHhmm contains currTime. Otherwise it returns the point whose timeHhmm is closest to
     * currTime. On a tie the earlier point wins, because only a strictly smaller gap replaces it.
     * An empty map gives null. Example: currTime 900 with points ending at 800 and 1000 gives gaps
     * of 100 and 100, so the first point is kept.
     */
    static public LocationPointBean findNearestPoint(LinkedHashMap<Integer, LocationPointBean> locateMap, int currTime) {
        LocationPointBean lastPointBean = null;
        int iMinusTime = 1000000000;
        for (Map.Entry<Integer, LocationPointBean> entry : locateMap.entrySet()) {
            LocationPointBean pointBean = entry.getValue();
            if(pointBean.startTime <= currTime && pointBean.timeHhmm >= currTime){
                lastPointBean = pointBean;
                break;
            } else {
                // The absolute gap between the point's end time and currTime. The large starting
                // value of iMinusTime makes the first point always win the first comparison.
                int iMinus = pointBean.timeHhmm - currTime > 0 ? (pointBean.timeHhmm - currTime) : (currTime - pointBean.timeHhmm);
                if (iMinus < iMinusTime) {
                    iMinusTime = iMinus;
                } else {
                    // The gap is not smaller, so lastPointBean is reassigned to itself and the
                    // earlier nearest point is kept.
                    pointBean = lastPointBean;
                }
                lastPointBean = pointBean;
            }
        }
        return lastPointBean;
    }

    /**
     * Estimates calories for durationMin minutes from the current baby in BabyStore. The weight is
     * turned into a string and parsed, so a non-numeric value throws.
     */
    static public String calorieText(Context context, int durationMin) {
        String text = "";
        int weight = Integer.valueOf("" + BabyStore.getCurrentBaby().getWeight());
        int kaluli;
        if (weight == 0) {
            int age = DateUtils2.getAgeInYears(BabyStore.getCurrentBaby().getBirthday());
            // With no weight, the formula uses age in years: for age 2 and 30 minutes,
            // (2*3+8)*30*0.6 = 252.
            kaluli = (int) (((age * 3) + 8) * durationMin * 0.6);
        } else {
            // Integer division by 1000 drops the remainder before multiplying: a weight of 12500
            // gives 12, and 12*30*0.6 = 216 for 30 minutes. Weights under 1000 give 0.
            kaluli = (int) ((weight / 1000) * durationMin * 0.6);
        }

        // Values above 1000 are divided by 1000 with integer division and shown with the
        // kilocalorie unit, so 2500 reads as 2. Exactly 1000 stays in the small unit.
        if (kaluli > 1000) {
            text += (kaluli / 1000)
                    + context.getResources().getString(R.string.health_tv_kaluli_unit_kilocalorie);
        } else {
            text += kaluli
                    + context.getResources().getString(R.string.health_tv_kaluli_unit);
        }

        return text;
    }

    static public void openMapLocation(Context context, double latitude, double longitude) {
        // Builds a geo: URI such as "geo:39.9,116.4" for any installed app that handles
        // ACTION_VIEW.
        Uri uri = Uri.parse("geo:" + latitude+","+longitude);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The context must be an Activity. The cast is outside what the catch handles, so any
            // other context throws ClassCastException. A missing map app is only logged.
            ActivityUiUtils.startActivityForResultWithAnim((Activity)context, intent,0);
        } catch (ActivityNotFoundException e) {
            LogUtils.log("ActivityNotFoundException:"+uri.toString());
        }
    }

    static public void showMarkerHead(Context context, String url, IconLoadedCallback callback) {
        // Nothing is returned. The image loader is given both the callback and the inflated marker
        // view through ImageLoadCallbackListener, which handles the loaded head image.
        View viewContent = LayoutInflater.from(context).inflate(R.layout.common_map_mark_layout,null);
        ImageView img = (ImageView) viewContent.findViewById(R.id.map_mark_head);
        BabyApplication.getImageLoader().displayImage(url, img, new ImageLoadCallbackListener(callback, viewContent));
    }
    /**
     * Piecewise-linear mapping from a visible distance to a zoom level. Each band between the
     * breakpoints 5, 10, 25, 50, 100, 200, 500, 1k, 2k, 5k, 10k, 20k, 30k, 50k, 100k, 200k and
     * 500k meters drops exactly one level. Example: 75 m falls in the 50–100 band and gives
     * 17-(25*0.02) = 16.5. Values of 5 or less, including negatives, give 20. Beyond 500 km the
     * result drops straight to 0, not continuing from 4.
     */
    static public float meterToZoom(float fMeters){
        float fRet = 20;
        if (fMeters <= 5.0f){
            fRet = 20;
        }else if (fMeters <= 10){
            fRet = 20-(fMeters-5.0f)*0.2f;
        }else if (fMeters <= 25){
            fRet = 19-(fMeters-10.0f)*0.066666667f;
        }else if (fMeters <= 50){
            fRet = 18-(fMeters-25.0f)*0.04f;
        }else if(fMeters <= 100){
            fRet = 17-(fMeters-50.0f)*0.02f;
        }else if(fMeters <= 200){
            fRet = 16-(fMeters-100.0f)*0.01f;
        }else if(fMeters <= 500){
            fRet = 15-(fMeters-200.0f)*0.005f;
        }else if(fMeters <= 1000){
            fRet = 14-(fMeters-500.0f)*0.002f;
        }else if(fMeters <= 2000){
            fRet = 13-(fMeters-1000.0f)*0.001f;
        }else if(fMeters <= 5000){
            fRet = 12-(fMeters-2000.0f)*0.0005f;
        }else if(fMeters <= 10000){
            fRet = 11-(fMeters-5000.0f)*0.0002f;
        }else if(fMeters <= 20000){
            fRet = 10-(fMeters-10000.0f)*0.0001f;
        }else if(fMeters <= 30000){
            fRet = 9-(fMeters-20000.0f)*0.00005f;
        }else if(fMeters <= 50000){
            fRet = 8-(fMeters-30000.0f)*0.000033333334f;
        }else if(fMeters <= 100000){
            fRet = 7-(fMeters-50000.0f)*0.00002f;
        }else if(fMeters <= 200000){
            fRet = 6-(fMeters-100000.0f)*0.00001f;
        }else if(fMeters <= 500000){
            fRet = 5-(fMeters-200000.0f)*0.000005f;
        }else{
            fRet = 0;
        }
        return fRet;
    }

    /**
     * Inverts meterToZoom band by band, so 16.5 gives 50+0.5/0.02 = 75. Zoom below 4 leaves 0.
     * Zoom above 20 falls into the 19 band and can go to 0 or below: 21 gives 5-1/0.2 = 0.
     */
    static public int  zoomToMeters(float fZoom){
        float fRet = 0;
        if (fZoom == 20){
            fRet = 5;
        }else if (fZoom >= 19){
            fRet = 5+(20-fZoom)/0.2f;
        }else if (fZoom >= 18){
            fRet = (19-fZoom)/0.06666667f+10;
        }else if (fZoom >= 17){
            fRet = 25+(18-fZoom)/0.04f;
        }else if(fZoom >= 16){
            fRet = 50+(17-fZoom)/0.02f;
        }else if(fZoom >= 15){
            fRet = 100+(16-fZoom)/0.01f;
        }else if(fZoom >= 14){
            fRet = 200+(15-fZoom)/0.005f;
        }else if(fZoom >= 13){
            fRet = 500+(14-fZoom)/0.002f;
        }else if(fZoom >= 12){
            fRet = 1000+(13-fZoom)/0.001f;
        }else if(fZoom >= 11){
            fRet = 2000+(12-fZoom)/0.0005f;
        }else if(fZoom >= 10){
            fRet = 5000+(11-fZoom)/0.0002f;
        }else if(fZoom >= 9){
            fRet = 10000+(10-fZoom)/0.0001f;
        }else if(fZoom >= 8){
            fRet = 20000+(9-fZoom)/0.00005f;
        }else if(fZoom >= 7){
            fRet = 30000+(8-fZoom)/0.000033333334f;
        }else if(fZoom >= 6){
            fRet = 50000+(7-fZoom)/0.00002f;
        }else if(fZoom >= 5){
            fRet = 100000+(6-fZoom)/0.00001f;
        }else if(fZoom >= 4){
            fRet = (5-fZoom)/0.000005f+200000;
        }
        // Rounds to the nearest meter. Only a fraction strictly above 0.5 rounds up, so 74.5 gives
        // 74.
        int nRet = (int)fRet;
        float offset = fRet-nRet;
        return offset > 0.5 ? nRet+1 : nRet;
    }

    /**
     * A reduced version of createLocatePopView on the same layout, with no battery, no navigation
     * listener and no version checks. It has the same null and empty returns, and the same
     * NumberFormatException if the marker title is not an index.
     */
    static public View createLocatePopViewSimple(
            Context context, Marker mark, List<LocateBean> beans) {

        if (context == null || mark == null || beans == null || beans.size() == 0)
            return null;
        View popView = null;
        TextView tvPopitemAddress;
        TextView tvPopitemTime;
        TextView tvPopitemAccuracy, popitemAccu;
        TextView tvPopitemAccuracyValue;
        LinearLayout accuracyLayout;
        ImageView guideImage;

        View popViewLayoutRound;

        popView = LayoutInflater.from(context).inflate(R.layout.security_location_pop_message_layout, null);

        tvPopitemAddress = (TextView) popView.findViewById(R.id.tv_popitem_address);
        tvPopitemTime = (TextView) popView.findViewById(R.id.tv_popitem_time);
        guideImage = (ImageView) popView.findViewById(R.id.img_location_guide);
        popitemAccu = (TextView) popView.findViewById(R.id.tv_popitem_accur);
        tvPopitemAccuracyValue = (TextView) popView.findViewById(R.id.tv_popitem_accuracy_value);
        accuracyLayout = (LinearLayout) popView.findViewById(R.id.rel_location_accuracy);
        tvPopitemAccuracy = (TextView) popView.findViewById(R.id.tv_popitem_accuracy);
        popViewLayoutRound = popView.findViewById(R.id.ll_round_popitem);

        int iCurrPosIndex = Integer.valueOf(mark.getTitle());
        // If the index is past the end of the list, the inflated view is returned with no data
        // filled in.
        if (beans.size() > iCurrPosIndex) {
            LocateBean locaBean = beans.get(iCurrPosIndex);
            accuracyLayout.setVisibility(View.VISIBLE);
            if (null != locaBean.getAccur()) {
                // A missing, "0" or empty accuracy shows fixed placeholder text instead of the 50m
                // default used by the full view.
                if ("0".equals(locaBean.getAccur()) || "".equals(locaBean.getAccur())) {
                    tvPopitemAccuracyValue.setText("未知");
                } else {
                    tvPopitemAccuracyValue.setText(locaBean.getAccur() + "m");
                }
            } else {
                tvPopitemAccuracyValue.setText("未知");
            }

            if (locaBean.getType() != null) {
                // Icons are set as the background, not the image, and only the older icon set is
                // used. A non-empty unknown code leaves the background unchanged.
                if (locaBean.getType().equals("1")) {
                    guideImage.setBackgroundResource(R.drawable.safety_gps);
                } else if (locaBean.getType().equals("3")) {
                    guideImage.setBackgroundResource(R.drawable.safety_basestation);
                } else if (locaBean.getType().equals("5")) {
                    guideImage.setBackgroundResource(R.drawable.safety_wifi);
                } else if (locaBean.getType().equals("")) {
                    guideImage.setBackgroundResource(R.drawable.safety_basestation);
                }
            } else {
                guideImage.setBackgroundResource(R.drawable.safety_basestation);
            }

            // Same time-range rule as in the full view: the end is omitted for "0", shown as
            // "24:00" when it parses to 0 below the start, and dropped when equal to the start.
            String strTemp = "";
            String strTime = DateTimeUtils.formatHourMinute(locaBean.getStart());
            strTemp += strTime;
            if (!"0".equals(locaBean.getEnd())) {
                strTime = DateTimeUtils.formatHourMinute(locaBean.getEnd());
                int startNum = DateTimeUtils.parseMinutes(strTemp);
                int endNum = DateTimeUtils.parseMinutes(strTime);
                if (startNum > endNum && endNum == 0) {
                    strTime = "24:00";
                }
                if (!strTemp.equals(strTime)) {
                    strTemp += " - " + strTime;
                }
            }
            if (locaBean.getRadius() == null || "0".equals(locaBean.getRadius())) {
                popitemAccu.setText("");
            } else {
                popitemAccu.setText(context.getString(R.string.location_radius, locaBean.getRadius()));
            }
            // Hides the section that the full view uses for the battery reading.
            popViewLayoutRound.setVisibility(View.GONE);
            tvPopitemTime.setText(strTemp);
            tvPopitemAddress.setText(locaBean.getPlace());
        }
        return popView;
    }

    static public String formatDistance(String distance){
        // The input must be numeric text, or parseDouble throws. At 1000 or more the value is
        // shown in km with one decimal, so "1530" gives "1.5km"; the separator follows the default
        // locale. Below that the original text is kept as given, so "12.345" gives "12.345m".
        Double dDistance = Double.parseDouble(distance);
        String ret = "";
        if(dDistance >= 1000.0){
            DecimalFormat df = new DecimalFormat("0.0");
            ret = df.format(dDistance/1000.0) + "km";
        }else{
            ret = distance + "m" ;
        }
        return ret;
    }
}
