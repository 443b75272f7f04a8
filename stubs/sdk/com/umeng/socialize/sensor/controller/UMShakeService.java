// Stand-in for the Umeng social SDK's UMShakeService: no sensor; shake() plays a shake to the registered strategy.
package com.umeng.socialize.sensor.controller;

import android.app.Activity;

import com.umeng.socialize.sensor.strategy.UMSensorStrategy;

public class UMShakeService {
	private UMSensorStrategy strategy;

	public void registerShake(Activity activity, UMSensorStrategy strategy) {
		this.strategy = strategy;
	}

	public void unregisterShakeListener(Activity activity) {
		strategy = null;
	}

	/** A shake of the phone: the registered strategy hears shakeComplete; without one nothing happens. */
	public void shake() {
		if (strategy != null) {
			strategy.shakeComplete();
		}
	}
}
