/*
 * Pairs an AMap Circle with a boolean isHaveCircle. The two are set independently: the flag is not
 * derived from whether circle is null, and setCircle leaves the flag unchanged.
 */
package com.melravio.babycould.model;

import com.amap.api.maps.model.Circle;

public class LocateCircleBean {
	private boolean isHaveCircle = false;
	private Circle circle = null;

	public LocateCircleBean(boolean isHaveCircle, Circle circle) {
		this.isHaveCircle = isHaveCircle;
		this.circle = circle;
	}

	public Circle getCircle() {
		return circle;
	}

	public boolean isHaveCircle() {
		return isHaveCircle;
	}

	public void setCircle(Circle circle) {
		this.circle = circle;
	}

	public void setHaveCircle(boolean isHaveCircle) {
		this.isHaveCircle = isHaveCircle;
	}
}
