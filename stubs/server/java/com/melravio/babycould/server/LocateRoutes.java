// Stand-in for the app's backend server: locate, fence, locus and track, comment, praise and message paths.
package com.melravio.babycould.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

import static com.melravio.babycould.server.BackendServer.fail;
import static com.melravio.babycould.server.BackendServer.map;
import static com.melravio.babycould.server.BackendServer.ok;
import static com.melravio.babycould.server.BackendServer.reply;

class LocateRoutes {
	private final BackendServer s;
	private final State st;

	LocateRoutes(BackendServer s) {
		this.s = s;
		this.st = s.st;
	}

	void register() {
		s.on("/locate", true, r -> {
			State.Baby b = s.baby(r);
			return b == null ? fail("宝贝不存在") : ok("locatelist", current(b));
		});
		s.on("/locate/find", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null) return fail("宝贝不存在");
			List<State.Shoe> shoes = st.shoesOf(b.id);
			long last = 0;
			boolean on = false;
			for (State.Shoe shoe : shoes) {
				last = Math.max(last, shoe.lastReport);
				on |= shoe.online();
			}
			int status = shoes.isEmpty() ? 5 : on ? 1 : 3;
			String msg = status == 5 ? "宝贝还没有绑定鞋子" : status == 3 ? (last == 0 ? "鞋子还没有上报位置" : "鞋子不在线，显示最后的位置") : "定位成功";
			return ok("status", status, "status_msg", msg, "data", current(b));
		});
		s.on("/locate/shoecoor", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null) return fail("宝贝不存在");
			State.Pos p = st.lastPosition(b.id);
			if (p == null) return ok("status", "3", "status_msg", "暂无宝贝的位置", "coordinates", "");
			return ok("status", "1", "status_msg", "", "coordinates", p.lat + "," + p.lng);
		});
		s.on("/locate/circle", true, r -> ok("content", ""));
		s.on("/locate/day", true, r -> {
			State.Locus l = locus(r);
			if (l == null) return fail("轨迹不存在");
			Map<String, Object> day = dayInfo(l, r.user.id);
			day.put("tracks", map("real", st.locateList(l.babyId, l.day, l.day + 86400)));
			List<Object> list = new ArrayList<>();
			list.add(day);
			return ok("locustitle", list);
		});
		s.on("/fences/list", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null) return fail("宝贝不存在");
			List<Object> list = new ArrayList<>();
			for (State.Fence f : st.fences.values()) if (f.babyId.equals(b.id) && list.size() < r.num("count", 20)) list.add(fenceBean(f));
			return ok("fenceslist", list);
		});
		s.on("/fences/add", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null || !st.manages(b, r.user.id)) return fail("只有主账号和监护人可以设置围栏");
			State.Fence f = new State.Fence();
			f.id = st.nextId();
			f.babyId = b.id;
			String bad = fill(f, r);
			if (bad != null) return fail(bad);
			st.fences.put(f.id, f);
			return ok("fence_id", f.id);
		});
		s.on("/fences/edit", true, r -> {
			State.Fence f = st.fences.get(r.get("fence_id"));
			if (f == null || !st.manages(st.babies.get(f.babyId), r.user.id)) return fail("只有主账号和监护人可以设置围栏");
			String bad = fill(f, r);
			return bad == null ? ok() : fail(bad);
		});
		s.on("/fences/del", true, r -> {
			State.Fence f = st.fences.get(r.get("fences_id"));
			if (f == null || !st.manages(st.babies.get(f.babyId), r.user.id)) return fail("只有主账号和监护人可以删除围栏");
			st.fences.remove(f.id);
			return ok();
		});
		s.on("/locus/list", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null) return fail("宝贝不存在");
			List<Object> list = new ArrayList<>();
			for (State.Locus l : page(st.lociOf(b.id), x -> x.day, dayOf(before(r)), "", r.num("count", 20))) {
				Map<String, Object> m = dayInfo(l, r.user.id);
				m.put("locusid", l.id);
				m.put("ispra", m.get("type"));
				list.add(m);
			}
			return ok("locuslist", list);
		});
		s.on("/locus/fresh", true, r -> {
			State.Locus l = locus(r);
			if (l == null) return fail("轨迹不存在");
			Map<String, Object> m = ok();
			m.putAll(dayInfo(l, r.user.id));
			m.put("ispra", m.get("type"));
			return m;
		});
		s.on("/locus/callist", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null) return fail("宝贝不存在");
			String[] ym = r.get("month").split("-");
			if (ym.length < 2) return fail("月份不正确");
			LocalDate first = LocalDate.of(State.parse(ym[0], 2000), State.parse(ym[1], 1), 1);
			long from = first.atStartOfDay(State.ZONE).toEpochSecond(), to = first.plusMonths(1).atStartOfDay(State.ZONE).toEpochSecond();
			List<Object> list = new ArrayList<>();
			for (State.Locus l : st.lociOf(b.id)) {
				if (l.day < from || l.day >= to) continue;
				int places = st.locateList(b.id, l.day, l.day + 86400).size();
				list.add(0, map("locus_id", l.id, "date", l.day, "locus_title", b.nick + "去了" + places + "个地方", "mark", l.mark,
						"praises", State.count(st.praises, l.id, null), "comments", State.count(st.comments, l.id, null)));
			}
			return ok("callist", list);
		});
		s.on("/locus/mark", true, r -> {
			State.Locus l = locus(r);
			if (l == null) return fail("轨迹不存在");
			if (!st.manages(st.babies.get(l.babyId), r.user.id)) return fail("只有主账号和监护人可以标记轨迹");
			l.mark = r.get("mark");
			l.tags = r.get("tags");
			return ok();
		});
		s.on("/locus/message", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null) return fail("宝贝不存在");
			List<State.Comment> all = new ArrayList<>(st.comments);
			all.addAll(st.praises);
			all.sort((x, y) -> Long.compare(y.time, x.time));
			List<Object> list = new ArrayList<>();
			for (State.Comment c : all) {
				State.Locus l = st.loci.get(c.locusId);
				if (l == null || !l.babyId.equals(b.id) || c.uid.equals(r.user.id)) continue;
				State.User u = st.users.get(c.uid);
				State.Member m = b.family.get(c.uid);
				boolean praise = c.content == null;
				list.add(map("baby_id", b.id, "uid", c.uid, "rel_id", c.id, "rel_name", m == null ? u.nick : m.name, "type", praise ? "3" : "1",
						"addtime", c.time, "content", praise ? "" : c.content, "rel_pic", s.url(u.pic), "locus_id", c.locusId, "alert", (praise ? "赞了" : "评论了") + b.nick + "的轨迹"));
			}
			return ok("messagelist", list);
		});
		s.on("/comments/list", true, r -> {
			State.Locus l = locus(r);
			if (l == null) return fail("轨迹不存在");
			List<State.Comment> mine = new ArrayList<>();
			for (State.Comment c : st.comments) if (c.locusId.equals(l.id)) mine.add(0, c);
			List<Object> list = new ArrayList<>();
			for (State.Comment c : page(mine, x -> Long.parseLong(x.id), r.get("max_id"), "", r.num("count", 20))) {
				State.User u = st.users.get(c.uid), to = st.users.get(c.replyTo);
				list.add(map("lc_id", c.id, "lc_content", c.content, "lc_uid", to == null ? "" : to.id, "lc_name", to == null ? "" : name(l, to),
						"time", c.time, "u_id", u.id, "u_name", name(l, u), "u_pic", s.url(u.pic)));
			}
			return ok("commlist", list);
		});
		s.on("/comments/add", true, r -> {
			State.Locus l = locus(r);
			if (l == null) return fail("轨迹不存在");
			if (!r.has("lc_content")) return fail("请输入评论内容");
			State.Comment c = new State.Comment();
			c.id = st.nextId();
			c.locusId = l.id;
			c.uid = r.user.id;
			c.content = r.get("lc_content");
			c.replyTo = r.get("lc_uid");
			c.time = State.now();
			st.comments.add(c);
			return ok("comments", State.count(st.comments, l.id, null), "lc_id", c.id);
		});
		s.on("/comments/del", true, r -> {
			State.Comment c = null;
			for (State.Comment x : st.comments) if (x.id.equals(r.get("lc_id"))) c = x;
			if (c == null) return fail("评论不存在");
			State.Locus l = st.loci.get(c.locusId);
			if (!c.uid.equals(r.user.id) && !st.manages(st.babies.get(l.babyId), r.user.id)) return fail("只能删除自己的评论");
			st.comments.remove(c);
			return ok("comments", State.count(st.comments, l.id, null));
		});
		s.on("/praises/add", true, r -> {
			State.Locus l = locus(r);
			if (l == null) return reply(33333, "轨迹不存在");
			if (State.count(st.praises, l.id, r.user.id) > 0) return reply(10057, "已经赞过了");
			State.Comment p = new State.Comment();
			p.id = st.nextId();
			p.locusId = l.id;
			p.uid = r.user.id;
			p.time = State.now();
			st.praises.add(p);
			return ok("praises", State.count(st.praises, l.id, null));
		});
		s.on("/praises/del", true, r -> {
			State.Locus l = locus(r);
			if (l == null || !st.praises.removeIf(p -> p.locusId.equals(l.id) && p.uid.equals(r.user.id))) return fail("还没有赞过");
			return ok();
		});
		s.on("/praises/list", true, r -> {
			List<State.Comment> mine = new ArrayList<>();
			State.Locus only = locus(r);
			if (r.has("locus_id") && only == null) return reply(33333, "轨迹不存在");
			for (State.Comment p : st.praises) {
				State.Locus l = st.loci.get(p.locusId);
				if (l != null && (only == null ? st.member(st.babies.get(l.babyId), r.user.id) != null : l == only)) mine.add(0, p);
			}
			List<Object> list = new ArrayList<>();
			for (State.Comment p : page(mine, x -> Long.parseLong(x.id), before(r), "", r.num("count", 20))) {
				State.User u = st.users.get(p.uid);
				State.Locus l = st.loci.get(p.locusId);
				list.add(map("lp_id", p.id, "u_name", name(l, u), "u_pic", s.url(u.pic), "baby_name", st.babies.get(l.babyId).nick, "lp_addtime", p.time));
			}
			return ok("praiseslist", list);
		});
		s.on("/msg/daily", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null) return fail("宝贝不存在");
			return ok("msglist", messages(st.daily, b.id, r));
		});
		s.on("/msg/system", true, r -> ok("msglist", messages(st.system, r.user.id, r)));
	}

	private State.Locus locus(BackendServer.Req r) {
		State.Locus l = st.loci.get(r.get("locus_id"));
		return l == null || st.member(st.babies.get(l.babyId), r.user.id) == null ? null : l;
	}

	private String name(State.Locus l, State.User u) {
		State.Member m = l == null ? null : st.member(st.babies.get(l.babyId), u.id);
		return m == null ? u.nick : m.name;
	}

	/**
	 * The app pages its message, track and like lists by sending the last (oldest) id it shows as
	 * since_id, so since_id (or else max_id) means "older than this".
	 */
	private static String before(BackendServer.Req r) {
		return r.has("since_id") ? r.get("since_id") : r.get("max_id");
	}

	private String dayOf(String locusId) {
		State.Locus l = st.loci.get(locusId);
		return l == null ? "" : String.valueOf(l.day);
	}

	private List<Map<String, Object>> current(State.Baby b) {
		long today = State.dayStart(State.now());
		List<Map<String, Object>> list = st.locateList(b.id, today, today + 86400);
		State.Pos last = st.lastPosition(b.id);
		if (list.isEmpty() && last != null) {
			List<State.Pos> one = new ArrayList<>();
			one.add(last);
			list.add(st.locateBean(one));
		}
		return list;
	}

	private Map<String, Object> dayInfo(State.Locus l, String uid) {
		return map("date", l.day, "tags", l.tags, "mark", l.mark, "praises", State.count(st.praises, l.id, null),
				"comments", State.count(st.comments, l.id, null), "type", State.count(st.praises, l.id, uid) > 0 ? "1" : "0");
	}

	private String fill(State.Fence f, BackendServer.Req r) {
		if (!r.has("name")) return "请输入围栏名称";
		if (State.latLng(r.get("coordinates")) == null) return "围栏位置不正确";
		int radius = State.parse(r.get("radius"), -1);
		if (radius < 50 || radius > 5000) return "围栏范围不正确";
		if (!r.get("validtime").matches("[1-7](,[1-7])*")) return "请选择有效时间";
		f.name = r.get("name");
		f.place = r.get("place");
		f.coordinates = r.get("coordinates");
		f.radius = String.valueOf(radius);
		f.validtime = r.get("validtime");
		return null;
	}

	static Map<String, Object> fenceBean(State.Fence f) {
		return map("fence_id", f.id, "name", f.name, "place", f.place, "coordinates", f.coordinates, "radius", f.radius,
				"validtime", f.validtime, "checkin", f.checkins, "checktime", f.checktime);
	}

	static Map<String, Object> msgBean(BackendServer s, State.Msg m) {
		return map("msg_id", m.id, "msg_type", m.type, "title", m.title, "pic", s.url(m.pic), "content", m.content, "time", m.time);
	}

	private List<Object> messages(List<State.Msg> box, String owner, BackendServer.Req r) {
		List<State.Msg> mine = new ArrayList<>();
		for (State.Msg m : box) if (m.owner.equals(owner)) mine.add(0, m);
		List<Object> list = new ArrayList<>();
		for (State.Msg m : page(mine, x -> Long.parseLong(x.id), before(r), "", r.num("count", 20))) list.add(msgBean(s, m));
		return list;
	}

	static <T> List<T> page(List<T> newestFirst, ToLongFunction<T> key, String before, String after, int count) {
		long max = before.isEmpty() ? Long.MAX_VALUE : State.parse(before, Integer.MAX_VALUE);
		long min = after.isEmpty() ? Long.MIN_VALUE : State.parse(after, Integer.MIN_VALUE);
		List<T> list = new ArrayList<>();
		for (T t : newestFirst) {
			long k = key.applyAsLong(t);
			if (k < max && k > min && list.size() < count) list.add(t);
		}
		return list;
	}
}
