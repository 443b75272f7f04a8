// Stand-in for the app's backend server: health (steps per day, summary), weather (from server/weather.json) and rank paths.
package com.melravio.babycould.server;

import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.melravio.babycould.server.BackendServer.fail;
import static com.melravio.babycould.server.BackendServer.map;
import static com.melravio.babycould.server.BackendServer.ok;

class HealthRoutes {
	private final BackendServer s;
	private final State st;

	HealthRoutes(BackendServer s) {
		this.s = s;
		this.st = s.st;
	}

	void register() {
		s.on("/healthy/list", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null) return fail("宝贝不存在");
			long time = State.parse(r.get("timeString"), 0);
			long day = State.dayStart(time <= 0 ? State.now() : time);
			java.util.TreeMap<Long, Integer> days = st.steps.get(b.id);
			long first = days == null || days.isEmpty() ? day : Math.min(day, days.firstKey());
			int count = r.num("count", 30), max = 0, sum = 0, n = 0;
			List<Object> list = new ArrayList<>();
			for (long d = day; d >= first && list.size() < count; d = State.dayStart(d - 43200)) {
				int steps = st.stepsOn(b.id, d);
				// active: the 0-5 rating, a point for each fifth of the goal walked
				list.add(map("bs_id", b.id + "-" + d, "baby_id", b.id, "date", d, "steps", steps, "goal", b.goal,
						"calory", calory(b, steps), "active", Math.min(5, steps * 5 / b.goal), "mileages", metres(steps),
						"advice", advice(steps, b.goal), "baby_pic", s.url(b.pic)));
				max = Math.max(max, steps);
				sum += steps;
				n++;
			}
			return ok("max_steps", max, "avg_steps", n == 0 ? 0 : sum / n, "list", list);
		});
		s.on("/healthy/summary", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null) return fail("宝贝不存在");
			int total = 0, max = 0, days = 0;
			java.util.TreeMap<Long, Integer> all = st.steps.get(b.id);
			if (all != null) for (int steps : all.values()) {
				total += steps;
				max = Math.max(max, steps);
				if (steps > 0) days++;
			}
			return ok("total_steps", total, "max_steps", max, "avg_steps", days == 0 ? 0 : total / days, "days", days, "miles", metres(total));
		});
		s.on("/healthy/fore", true, r -> weather(r));
		s.on("/rank/all", true, r -> rank(r, false));
		s.on("/rank/today", true, r -> rank(r, true));
	}

	@SuppressWarnings("unchecked")
	private Object weather(BackendServer.Req r) {
		State.Baby b = s.baby(r);
		if (b == null) return fail("宝贝不存在");
		Map<String, Object> data = s.dataMap("weather");
		Map<String, Object> places = (Map<String, Object>) data.get("places");
		String area = r.has("district") ? r.get("district") : r.get("city");
		Object w = places.get(r.get("district"));
		if (w == null) w = places.get(r.get("city"));
		if (w == null) w = places.get(r.get("province"));
		if (w == null) w = data.get("default");
		Map<String, Object> m = ok();
		m.putAll((Map<String, Object>) w);
		if (!area.isEmpty()) m.put("area", area);
		m.put("weat_pic", s.url((String) m.get("weat_pic")));
		m.put("baby_pic", s.url(b.pic));
		return m;
	}

	// 0.45 m a step
	private static long metres(int steps) {
		return Math.round(steps * 0.45);
	}

	// in 卡, by the app's own estimate (CalorieUpdater, MapMarkerHelper.calorieText): whole kg of the weight in grams
	// x steps x 0.6; without a weight, (age x 3 + 8) x steps x 0.6
	private static int calory(State.Baby b, int steps) {
		int weight = State.parse(b.weight, 0);
		int age = Math.max(0, Period.between(State.date(State.parse(b.birthday, 0)), State.date(State.now())).getYears());
		return (int) ((weight == 0 ? age * 3 + 8 : weight / 1000) * steps * 0.6);
	}

	private static String advice(int steps, int goal) {
		if (steps >= goal) return "今天的目标已经达成，继续保持！";
		if (steps >= goal / 2) return "离目标还差" + (goal - steps) + "步，再走走吧";
		return "今天运动有点少，多带宝贝出去走走吧";
	}

	private Object rank(BackendServer.Req r, boolean daily) {
		State.Baby mine = s.baby(r);
		if (mine == null) return fail("宝贝不存在");
		long today = State.dayStart(State.now()), yesterday = State.dayStart(today - 43200);
		List<State.Baby> now = st.ranked(today, daily), before = st.ranked(yesterday, daily);
		int count = r.num("count", 20), pos = now.indexOf(mine) + 1, from, to;
		if (r.has("max_id")) {
			from = r.num("max_id", 0) + 1;
			to = from + count - 1;
		} else if (r.has("since_id")) {
			to = r.num("since_id", 1) - 1;
			from = Math.max(1, to - count + 1);
		} else {
			from = pos <= 3 + count ? 4 : pos;
			to = from + count - 1;
		}
		List<Integer> ranks = new ArrayList<>();
		if (!r.has("max_id") && !r.has("since_id")) for (int rank = 1; rank <= 3; rank++) ranks.add(rank);
		for (int rank = Math.max(1, from); rank <= to; rank++) ranks.add(rank);
		List<Object> list = new ArrayList<>();
		for (int rank : ranks) {
			if (rank > now.size()) break;
			State.Baby b = now.get(rank - 1);
			State.User host = st.users.get(b.hostId());
			int steps = daily ? st.stepsOn(b.id, today) : st.totalSteps(b.id, today + 86400);
			list.add(map("id", b.id, "phone", host == null ? "" : host.phone, "baby_id", b.id, "baby_pic", s.url(b.pic), "nick", b.nick,
					"sex", b.sex, "rank", rank, "change", before.indexOf(b) + 1 - rank, "rankType", daily ? "today" : "all",
					"time", today, "steps", steps));
		}
		return ok("list", list);
	}
}
