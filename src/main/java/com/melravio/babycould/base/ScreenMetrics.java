/*
 * Caches the display size in static fields, filled lazily by the scaled getters, and scales fixed
 * pixel sizes to the current screen.
 */
package com.melravio.babycould.base;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenMetrics {
	public static int screenWidth = -1;
	public static int screenHeight = -1;
	public static DisplayMetrics displayMetrics = null;
	public static void initMetrics(Context context){
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		displayMetrics = context.getResources().getDisplayMetrics();
	}
	public static int getScaledHeight(Context context){
		if(screenWidth==-1||screenHeight==-1){
			initMetrics(context);
		}
		// Height scales linearly against 1920: a 1920-pixel screen gives 650, and a 1280-pixel one
		// gives 433 after truncation.
		return (int) (screenHeight/1920.0f*650);
	}
	public static int getScaledWidth(Context context){
		if(screenWidth==-1||screenHeight==-1){
			initMetrics(context);
		}
		// Width scales the same way against 1080: 1080 pixels give 400, and 720 give 266.
		return (int) (screenWidth/1080.0f*400);
	}
}
