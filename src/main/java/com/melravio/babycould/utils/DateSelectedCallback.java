/*
 * Receives the date chosen in the picker dialog as a year-month-day string.
 */
package com.melravio.babycould.utils;

public interface DateSelectedCallback {

    void onDateSelected(String date);
}
