/*
 * Formats times as text. getCurrentDate gives today's date as year-month-day in the GMT+8 zone.
 * formatRelativeTime turns a seconds-since-epoch string into a short label, chosen by how far its
 * calendar date and minute difference lie from now, using the device's default zone.
 */
package com.melravio.babycould.utils;

import com.melravio.babycould.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Number of seconds in a day: 24 × 60 × 60.
     */
    public static Long secondsPerDay = 86400L;

    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based, hence the +1. Month and day are zero-padded to two digits,
        // so month 3 and day 5 become 03 and 05.
        String month = (calendar.get(Calendar.MONTH) + 1) + "";
        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
            month = "0" + (calendar.get(Calendar.MONTH) + 1);
        }
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            day = "0" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        String hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
        if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
            hour = "0" + calendar.get(Calendar.HOUR_OF_DAY);
        }
        String min = calendar.get(Calendar.MINUTE) + "";
        if (calendar.get(Calendar.MINUTE) < 10) {
            min = "0" + calendar.get(Calendar.MINUTE);
        }
        String sec = calendar.get(Calendar.SECOND) + "";
        if (calendar.get(Calendar.SECOND) < 10) {
            sec = "0" + calendar.get(Calendar.SECOND);
        }
        // Only year, month and day reach the result, and the year is not padded.
        return calendar.get(Calendar.YEAR) + "-" + month + "-" + day;
    }

    public static String formatRelativeTime(String timeLocalMilli) {
        String dateValue = "";
        // Null, empty and "0" inputs all give an empty string; any other non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        if ((timeLocalMilli == null) || (timeLocalMilli.equals("")) || (timeLocalMilli.equals("0"))) {
            dateValue = "";
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            long time = Long.parseLong(timeLocalMilli);
            // The input is in seconds, hence ×1000. The long division by 60 comes first, then
            // division by 1000.0f, then ceil rounds up. For example, 30,000 ms elapsed gives 500,
            // then 0.5, then 1 minute. Zero or negative elapsed time gives 0 or less.
            long minutes = (long) Math
                    .ceil((System.currentTimeMillis() - time * 1000) / 60 / 1000.0f);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String timeSpan_server = sdf.format(new Date(Long.parseLong(timeLocalMilli) * 1000));
            String timeSpan_local = sdf.format(new Date(System.currentTimeMillis()));
            String[] timeSpan_server_year_day_hour = timeSpan_server.split("-");
            String[] timeSpan_local_year_day_hour = timeSpan_local.split("-");
            int serverYear = Integer.parseInt(timeSpan_server_year_day_hour[0]);
            int serverMonth = Integer.parseInt(timeSpan_server_year_day_hour[1]);
            int serverDay = Integer.parseInt(timeSpan_server_year_day_hour[2]);
            int localYear = Integer.parseInt(timeSpan_local_year_day_hour[0]);
            int localMonth = Integer.parseInt(timeSpan_local_year_day_hour[1]);
            int LocalDay = Integer.parseInt(timeSpan_local_year_day_hour[2]);
            LogUtils.debug("serverYear=" + serverYear + "--serverMonth=" + serverMonth + "--serverDay=" + serverDay);
            LogUtils.debug("localYear=" + localYear + "--localMonth=" + localMonth + "--localDay=" + LocalDay);
            // Day differences are compared only within the same year and month. A time on the last
            // day of the previous month therefore falls through to the full date branch.
            if (serverYear == localYear && serverMonth == localMonth && (LocalDay - serverDay == 0)) {
                // Under one minute, including future times, gives a fixed label. Sixty minutes or
                // more on the same day shows HH:mm. Otherwise the minute count is followed by a
                // suffix.
                if (minutes - 1 < 0) {
                    stringBuffer.append("刚刚");
                } else if (minutes - 60 >= 0) {
                    return new SimpleDateFormat("HH:mm").format(new Date(time * 1000));
                } else if (minutes == 60) {
                    stringBuffer.append(60 + "分钟前");
                } else {
                    stringBuffer.append(minutes + "分钟前");
                }
                dateValue = stringBuffer.toString();
            } else if (serverYear == localYear && serverMonth == localMonth && (LocalDay - serverDay == 1)) {
                dateValue = "昨天 " + new SimpleDateFormat("HH:mm").format(new Date(time * 1000));
            } else if (serverYear == localYear && serverMonth == localMonth && (LocalDay - serverDay == 2)) {
                dateValue = "前天 " + new SimpleDateFormat("HH:mm").format(new Date(time * 1000));
            } else {
                // Anything older, or in another month or year, shows yyyy-MM-dd HH:mm, reusing sdf
                // for the date part.
                SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
                Date resultDate = new Date(time * 1000);
                dateValue = sdf.format(resultDate) + " " + sdf1.format(resultDate);
            }
        }
        return dateValue;
    }
}
