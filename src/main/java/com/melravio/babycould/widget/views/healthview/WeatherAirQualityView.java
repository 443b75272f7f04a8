/*
 * Maps an AQI string to one of seven labels with a background colour. The number is shown before
 * the label unless it is unknown.
 */
package com.melravio.babycould.widget.views.healthview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 空气质量：按 AQI 显示等级文字和底色，"-1" 或无法解析为未知。
 */
public class WeatherAirQualityView extends TextView {

    public WeatherAirQualityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWeatherAirQualityBackground(String aqi) {
        int value = -1;
        if (!TextUtils.isEmpty(aqi)) {
            try {
                // Parsing as a double and then truncating accepts decimal text; for example,
                // "75.9" becomes 75, which falls in the 51–100 band.
                value = (int) Double.parseDouble(aqi.trim());
            } catch (NumberFormatException e) {
                value = -1;
            }
        }
        String level;
        String color;
        // Negative values land here, including the -1 left by empty or unparsable input.
        if (value < 0) {
            level = "未知";
            color = "#9e9e9e";
        } else if (value <= 50) {
            level = "优";
            color = "#4caf50";
        } else if (value <= 100) {
            level = "良";
            color = "#cddc39";
        } else if (value <= 150) {
            level = "轻度污染";
            color = "#ff9800";
        } else if (value <= 200) {
            level = "中度污染";
            color = "#f44336";
        } else if (value <= 300) {
            level = "重度污染";
            color = "#9c27b0";
        } else {
            level = "严重污染";
            color = "#795548";
        }
        // For example, 120 shows the number, a space and the 101–150 label, while an unknown value
        // shows the label alone.
        setText(value < 0 ? level : value + " " + level);
        setBackgroundColor(Color.parseColor(color));
    }
}
