/*
 * Holds app-wide storage paths, the family title strings and the drawable tables. It also maps a
 * battery level string to an icon. Most paths are relative and get prefixed with the external
 * storage directory where they are used, while avatarTempPath, cacheDir and
 * screenTrackCatchMapTempPath take that prefix once, when the class is initialised.
 */
package com.melravio.babycould.c;

import android.os.Environment;
import android.text.TextUtils;

import com.melravio.babycould.R;

public class AppConstants {

    public static String imageDir = "/babyCloud/image/";

    /**
     * Final, so it keeps the value imageDir had at class initialisation even if imageDir is
     * reassigned later.
     */
    public static final String imageDirAlias = imageDir;

    public static String rootDir = "/mnt/sdcard/babyCloud/";

    public static String logDir = "/babyCloud/log/";

    public static String avatarTempPath = Environment.getExternalStorageDirectory() + "/babyCloud/avater_temp.jpg";

    /**
     * Built once as the external storage directory plus "/babyCloud/image/cache/"; later changes
     * to imageDir do not affect it.
     */
    public static String cacheDir = Environment.getExternalStorageDirectory() + imageDir + "cache/";

    // 截图临时文件
    public static String screenTrackCatchTempPath = "/babyCloud/screan_track_catch_temp.jpg";
    public static String screenTrackCatchMapTempPath = Environment.getExternalStorageDirectory() + "/babyCloud/screan_track_catch_map_temp.jpg";
    // 默认头像url
    public static String defaultAvatarUrl = "assets://experience_default_avater.png";

    public static String twoDimensionPath = "/babyCloud/0two_dimension.jpeg";

    // 家人称谓
    public static String[] familyTitles = new String[]{"爸爸", "爷爷", "叔叔", "妈妈", "奶奶", "阿姨"};
    // 电量

    public static int[] batteryLevelDrawables = {
            R.drawable.shoes_battery_red
            , R.drawable.shoes_battery_20
            , R.drawable.shoes_battery_40
            , R.drawable.shoes_battery_60
            , R.drawable.shoes_battery_80
            , R.drawable.shoes_battery_100
            , R.drawable.shoes_battery_charge
    };

    /**
     * Grey counterpart of the level table with six entries, indexed by greyBatteryIconForLevel
     * using the same ranges.
     */
    public static int[] batteryGreyDrawables = {
            R.drawable.shoes_battery_grey,
            R.drawable.shoes_battery_30g,
            R.drawable.shoes_battery_40g,
            R.drawable.shoes_battery_60g,
            R.drawable.shoes_battery_80g,
            R.drawable.shoes_battery_100g
    };

    public static int[] roundShapeDrawables = {R.drawable.round_blue_shap, R.drawable.round_green_shap, R.drawable.round_yellow_shap, R.drawable.round_pink_shap, R.drawable.round_purple_shap};

    /**
     * Maps a percentage string to an icon: 1–19 gives index 1, 20–39 gives 2, 40–59 gives 3, 60–79
     * gives 4, and 80 or more gives 5. Zero or negative gives index 0, and an empty string or the
     * literal "null" gives index 1. For example, "45" returns shoes_battery_60. A non-numeric
     * string makes Integer.valueOf throw NumberFormatException.
     */
    public static int batteryIconForLevel(String level) {
        int drawableId = batteryLevelDrawables[0];

        if (!TextUtils.isEmpty(level) && !"null".equals(level)) {

            Integer publicCount = Integer.valueOf(level);

            if (publicCount > 0 && publicCount < 20) {

                drawableId = batteryLevelDrawables[1];

            } else if (publicCount >= 20 && publicCount < 40) {

                drawableId = batteryLevelDrawables[2];
            } else if (publicCount >= 40 && publicCount < 60) {

                drawableId = batteryLevelDrawables[3];
            } else if (publicCount >= 60 && publicCount < 80) {
                drawableId = batteryLevelDrawables[4];
            } else if (publicCount >= 80) {
                drawableId = batteryLevelDrawables[5];
            } else {
                drawableId = batteryLevelDrawables[0];
            }
        } else {
            drawableId = batteryLevelDrawables[1];
        }

        return drawableId;
    }

    /**
     * Uses the same ranges as batteryIconForLevel over the grey table; empty or "null" returns
     * early with index 1, and non-numeric text throws NumberFormatException.
     */
    public static int greyBatteryIconForLevel(String level) {
        int drawableId = batteryGreyDrawables[0];

        if (TextUtils.isEmpty(level) || "null".equals(level)) {
            return batteryGreyDrawables[1];
        }

        Integer publicCount = Integer.valueOf(level);

        if (publicCount > 0 && publicCount < 20) {

            drawableId = batteryGreyDrawables[1];

        } else if (publicCount >= 20 && publicCount < 40) {

            drawableId = batteryGreyDrawables[2];
        } else if (publicCount >= 40 && publicCount < 60) {

            drawableId = batteryGreyDrawables[3];
        } else if (publicCount >= 60 && publicCount < 80) {
            drawableId = batteryGreyDrawables[4];
        } else if (publicCount >= 80) {
            drawableId = batteryGreyDrawables[5];
        } else {
            drawableId = batteryGreyDrawables[0];
        }

        return drawableId;
    }
}
