// Stand-in for the app's backend server: its in-memory state (accounts, babies, shoes, reports) and what is computed from it.
package com.melravio.babycould.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class State {
	static final ZoneId ZONE = ZoneId.systemDefault();

	static class User {
		String id, phone, pass, nick = "", pic = "", qr, disturb = "0", disturbStart = "", disturbEnd = "";
		int coins, checkinDays;
		long lastCheckinDay = -1;
		final Map<String, String> oauth = new HashMap<>();
		final Map<String, String[]> tasks = new LinkedHashMap<>();
	}

	static class Session {
		String uid, device;
		long created;
		boolean replaced;
	}

	static class Member {
		String uid, name, code;
		long joined;
	}

	static class Baby {
		String id, nick, sex, birthday, height, weight, pic = "";
		int goal = 6000;
		final Map<String, Member> family = new LinkedHashMap<>();

		String hostId() {
			for (Member m : family.values()) if ("1".equals(m.code)) return m.uid;
			return null;
		}
	}

	static class Shoe {
		String id, qr, imei, babyId = "0", owner = "", mode = "3", pic = "";
		int battery = 100;
		long bound, expires, lastReport;
		boolean off, charging;

		boolean online() {
			return !off && now() - lastReport <= 1800;
		}

		boolean expired() {
			return expires > 0 && expires < now();
		}

		// what /shoe/add and /shoe/list answer as target: 5 in service, 1 expired, 3 expired more than three months ago
		String target() {
			return !expired() ? "5" : date(expires).plusMonths(3).isBefore(date(now())) ? "3" : "1";
		}
	}

	static class Pos {
		String babyId, type;
		double lat, lng;
		int acc, battery;
		long time;
	}

	static class Fence {
		String id, babyId, name, place, coordinates, radius, validtime;
		long checktime;
		int checkins;
		boolean inside;
	}

	static class Locus {
		String id, babyId, mark = "", tags = "";
		long day;
	}

	static class Comment {
		String id, locusId, uid, content, replyTo;
		long time;
	}

	static class Msg {
		String id, owner, type, title, content, pic = "";
		long time;
	}

	static class Captcha {
		String code;
		long time;
		boolean used;
	}

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	final Map<String, Baby> babies = new LinkedHashMap<>();
	final List<Shoe> shoes = new ArrayList<>();
	final List<Pos> positions = new ArrayList<>();
	final Map<String, TreeMap<Long, Integer>> steps = new HashMap<>();
	final Map<String, Fence> fences = new LinkedHashMap<>();
	final Map<String, Locus> loci = new LinkedHashMap<>();
	final List<Comment> comments = new ArrayList<>();
	final List<Comment> praises = new ArrayList<>();
	final List<Msg> daily = new ArrayList<>();
	final List<Msg> system = new ArrayList<>();
	final Map<String, Captcha> captchas = new HashMap<>();
	final Map<String, String> lastCaptcha = new HashMap<>();
	final Map<String, String> resetSessions = new HashMap<>();
	final Map<String, byte[]> pictures = new HashMap<>();
	private int seq = 1000;

	synchronized String nextId() {
		return String.valueOf(++seq);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static long dayStart(long sec) {
		return Instant.ofEpochSecond(sec).atZone(ZONE).toLocalDate().atStartOfDay(ZONE).toEpochSecond();
	}

	static LocalDate date(long sec) {
		return Instant.ofEpochSecond(sec).atZone(ZONE).toLocalDate();
	}

	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	static double[] latLng(String coordinates) {
		try {
			String[] s = coordinates.split(",");
			return new double[] {Double.parseDouble(s[0].trim()), Double.parseDouble(s[1].trim())};
		} catch (RuntimeException e) {
			return null;
		}
	}

	User userByPhone(String phone) {
		for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
		return null;
	}

	User registered(String phone) {
		User u = userByPhone(phone);
		return u != null && (u.pass != null || !u.oauth.isEmpty()) ? u : null;
	}

	Shoe shoeById(String id) {
		for (Shoe s : shoes) if (s.id.equals(id)) return s;
		return null;
	}

	Shoe shoeByImei(String imei) {
		for (Shoe s : shoes) if (s.imei.equals(imei)) return s;
		return null;
	}

	Shoe shoeByCode(String code) {
		String c = code == null ? "" : code.trim();
		if (c.length() >= 19 && c.startsWith("YD") && c.charAt(18) == '@') c = c.substring(2, 18);
		for (Shoe s : shoes) if (s.qr.equalsIgnoreCase(c)) return s;
		return null;
	}

	List<Shoe> shoesOf(String babyId) {
		List<Shoe> list = new ArrayList<>();
		for (Shoe s : shoes) if (s.babyId.equals(babyId)) list.add(s);
		return list;
	}

	List<Baby> babiesOf(String uid) {
		List<Baby> list = new ArrayList<>();
		for (Baby b : babies.values()) if (b.family.containsKey(uid)) list.add(b);
		return list;
	}

	Member member(Baby b, String uid) {
		return b == null ? null : b.family.get(uid);
	}

	boolean manages(Baby b, String uid) {
		Member m = member(b, uid);
		return m != null && ("1".equals(m.code) || "5".equals(m.code));
	}

	List<Pos> positionsOf(String babyId, long from, long to) {
		List<Pos> list = new ArrayList<>();
		for (Pos p : positions) if (p.babyId.equals(babyId) && p.time >= from && p.time < to) list.add(p);
		list.sort((a, b) -> Long.compare(a.time, b.time));
		return list;
	}

	Pos lastPosition(String babyId) {
		Pos last = null;
		for (Pos p : positions) if (p.babyId.equals(babyId) && (last == null || p.time >= last.time)) last = p;
		return last;
	}

	Locus locus(String babyId, long day, boolean create) {
		for (Locus l : loci.values()) if (l.babyId.equals(babyId) && l.day == day) return l;
		if (!create) return null;
		Locus l = new Locus();
		l.id = nextId();
		l.babyId = babyId;
		l.day = day;
		loci.put(l.id, l);
		return l;
	}

	List<Locus> lociOf(String babyId) {
		List<Locus> list = new ArrayList<>();
		for (Locus l : loci.values()) if (l.babyId.equals(babyId)) list.add(l);
		list.sort((a, b) -> Long.compare(b.day, a.day));
		return list;
	}

	static int count(List<Comment> list, String locusId, String uid) {
		int n = 0;
		for (Comment c : list) if (c.locusId.equals(locusId) && (uid == null || c.uid.equals(uid))) n++;
		return n;
	}

	String fenceAt(String babyId, double lat, double lng) {
		for (Fence f : fences.values()) {
			double[] c = latLng(f.coordinates);
			if (f.babyId.equals(babyId) && c != null && distance(c[0], c[1], lat, lng) <= parse(f.radius, 100)) return f.name;
		}
		return "";
	}

	static int parse(String s, int def) {
		try {
			return (int) Math.round(Double.parseDouble(s.trim()));
		} catch (RuntimeException e) {
			return def;
		}
	}

	List<List<Pos>> stays(List<Pos> track) {
		List<List<Pos>> stays = new ArrayList<>();
		List<Pos> cur = null;
		for (Pos p : track) {
			if (cur != null && distance(cur.get(0).lat, cur.get(0).lng, p.lat, p.lng) <= Math.max(200, p.acc)) {
				cur.add(p);
			} else {
				cur = new ArrayList<>();
				cur.add(p);
				stays.add(cur);
			}
		}
		return stays;
	}

	Map<String, Object> locateBean(List<Pos> stay) {
		Pos first = stay.get(0), last = stay.get(stay.size() - 1), best = first;
		for (Pos p : stay) if (p.acc < best.acc) best = p;
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("babyId", first.babyId);
		m.put("coordinates", String.format(java.util.Locale.US, "%.6f,%.6f", best.lat, best.lng));
		m.put("type", best.type);
		m.put("accur", String.valueOf(best.acc));
		m.put("radius", "1".equals(best.type) ? "0" : String.valueOf(best.acc));
		m.put("start", String.valueOf(first.time));
		m.put("end", last.time > first.time ? String.valueOf(last.time) : "0");
		m.put("timestamp", String.valueOf(last.time));
		m.put("place", fenceAt(first.babyId, best.lat, best.lng));
		m.put("battery", String.valueOf(last.battery));
		return m;
	}

	List<Map<String, Object>> locateList(String babyId, long from, long to) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (List<Pos> stay : stays(positionsOf(babyId, from, to))) list.add(locateBean(stay));
		return list;
	}

	int stepsOn(String babyId, long day) {
		TreeMap<Long, Integer> m = steps.get(babyId);
		Integer n = m == null ? null : m.get(day);
		return n == null ? 0 : n;
	}

	int totalSteps(String babyId, long beforeDay) {
		TreeMap<Long, Integer> m = steps.get(babyId);
		int n = 0;
		if (m != null) for (Map.Entry<Long, Integer> e : m.headMap(beforeDay, false).entrySet()) n += e.getValue();
		return n;
	}

	List<Baby> ranked(long day, boolean daily) {
		List<Baby> list = new ArrayList<>(babies.values());
		Collections.sort(list, (a, b) -> {
			int sa = daily ? stepsOn(a.id, day) : totalSteps(a.id, day + 86400);
			int sb = daily ? stepsOn(b.id, day) : totalSteps(b.id, day + 86400);
			return sa != sb ? Integer.compare(sb, sa) : a.id.compareTo(b.id);
		});
		return list;
	}

	void addMsg(List<Msg> box, String owner, String type, String title, String content, String pic, long time) {
		Msg m = new Msg();
		m.id = nextId();
		m.owner = owner;
		m.type = type;
		m.title = title;
		m.content = content;
		m.pic = pic;
		m.time = time;
		box.add(m);
	}
}
