// Stand-in for the Umeng social SDK's UMSensorStrategy: what to do when the phone is shaken.
package com.umeng.socialize.sensor.strategy;

public interface UMSensorStrategy {
	void shakeComplete();
}
