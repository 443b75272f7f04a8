// Stand-in data for the AMap location and search stand-ins: the small list of places they answer from.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class PlaceList {
	/** One place: its name, its full address, and where it lies. */
	public static final class Place {
		public final String name;
		public final String province;
		public final String city;
		public final String district;
		public final String address;
		public final double latitude;
		public final double longitude;

		Place(String name, String province, String city, String district, String street,
				double latitude, double longitude) {
			this.name = name;
			this.province = province;
			this.city = city;
			this.district = district;
			this.address = (province.equals(city) ? province : province + city) + district + street;
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	private static final Place[] PLACES = {
		new Place("天安门", "北京市", "北京市", "东城区", "东长安街", 39.908720, 116.397500),
		new Place("北京西站", "北京市", "北京市", "丰台区", "莲花池东路118号", 39.894900, 116.321600),
		new Place("中关村", "北京市", "北京市", "海淀区", "中关村大街", 39.983600, 116.316200),
		new Place("朝阳公园", "北京市", "北京市", "朝阳区", "朝阳公园南路1号", 39.941900, 116.478700),
		new Place("人民广场", "上海市", "上海市", "黄浦区", "人民大道", 31.231700, 121.472600),
		new Place("陆家嘴", "上海市", "上海市", "浦东新区", "世纪大道", 31.238500, 121.501700),
		new Place("天河体育中心", "广东省", "广州市", "天河区", "天河路299号", 23.137400, 113.325500),
		new Place("深圳湾公园", "广东省", "深圳市", "南山区", "滨海大道", 22.516000, 113.953600),
		new Place("西湖", "浙江省", "杭州市", "西湖区", "龙井路1号", 30.242900, 120.148700),
		new Place("春熙路", "四川省", "成都市", "锦江区", "春熙路", 30.655100, 104.080700),
	};

	private PlaceList() {
	}

	/** The places whose name or address holds the text, in list order. */
	public static List<Place> find(String text) {
		List<Place> found = new ArrayList<Place>();
		if (text == null || text.trim().length() == 0) {
			return found;
		}
		String key = text.trim();
		for (Place place : PLACES) {
			if (place.name.contains(key) || place.address.contains(key) || key.contains(place.name)) {
				found.add(place);
			}
		}
		return found;
	}

	/** The listed place closest to the point (by the plain degree distance, enough to pick one). */
	public static Place nearest(double latitude, double longitude) {
		Place best = PLACES[0];
		double bestDistance = Double.MAX_VALUE;
		for (Place place : PLACES) {
			double dLat = place.latitude - latitude;
			double dLng = (place.longitude - longitude) * Math.cos(Math.toRadians(latitude));
			double distance = dLat * dLat + dLng * dLng;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = place;
			}
		}
		return best;
	}
}
