// Stand-in for the AMap search SDK's Inputtips: suggests listed places for typed text, on the main looper (code 0 = success).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int rCode);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	public void requestInputtips(String keyword, String city) throws AMapException {
		if (keyword == null) {
			throw new AMapException("no keyword");
		}
		final List<Tip> tips = new ArrayList<Tip>();
		for (PlaceList.Place place : PlaceList.find(keyword)) {
			if (city == null || city.length() == 0 || place.city.startsWith(city) || city.startsWith(place.city)) {
				// Tips carry only a name and district here, unlike AMap, whose tips also give an
				// address and a point.
				tips.add(new Tip(place.name, place.district));
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetInputtips(tips, 0);
				}
			}
		});
	}
}
