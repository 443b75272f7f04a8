// Stand-in for the AMap location SDK's AMapLocation: an android.location.Location with the region names.
package com.amap.api.location;

import android.location.Location;

/**
 * Holds a position with its province, city and district names, timestamped with the current clock
 * time when created.
 */
public class AMapLocation extends Location {
	private String province;
	private String city;
	private String district;

	public AMapLocation(String provider, double latitude, double longitude, String province, String city,
			String district) {
		super(provider);
		setLatitude(latitude);
		setLongitude(longitude);
		setTime(System.currentTimeMillis());
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
