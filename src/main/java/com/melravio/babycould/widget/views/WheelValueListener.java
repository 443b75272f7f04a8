/*
 * Receives the value a wheel rests on each time it changes during turning.
 */
package com.melravio.babycould.widget.views;

/**
 * Told the value a WheelMenu rests on while the user turns it.
 */
public interface WheelValueListener {
	void onValueChanged(double value);
}
