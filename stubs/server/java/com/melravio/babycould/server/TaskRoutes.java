// Stand-in for the app's backend server: task paths (catalogue from server/tasks.json, per-user task state and coins).
package com.melravio.babycould.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.melravio.babycould.server.BackendServer.fail;
import static com.melravio.babycould.server.BackendServer.map;
import static com.melravio.babycould.server.BackendServer.ok;

class TaskRoutes {
	private final BackendServer s;
	private final State st;

	TaskRoutes(BackendServer s) {
		this.s = s;
		this.st = s.st;
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(String key) {
		return (List<Map<String, Object>>) s.dataMap("tasks").get(key);
	}

	private Map<String, Object> task(String id) {
		for (Map<String, Object> t : list("tasks")) if (String.valueOf(t.get("t_id")).equals(id)) return t;
		return null;
	}

	void register() {
		s.on("/tasks/cats", true, r -> {
			List<Object> cats = new ArrayList<>();
			for (Map<String, Object> c : list("cats")) {
				cats.add(map("tc_id", c.get("tc_id"), "tc_name", c.get("tc_name"), "intr", c.get("intr"), "tc_pic", s.url((String) c.get("tc_pic"))));
			}
			return ok("cats", cats);
		});
		s.on("/tasks/list", true, r -> {
			List<Object> tasks = new ArrayList<>();
			for (Map<String, Object> t : list("tasks")) {
				if (!String.valueOf(t.get("tc_id")).equals(r.get("tc_id"))) continue;
				String[] mine = r.user.tasks.get(String.valueOf(t.get("t_id")));
				tasks.add(map("t_id", t.get("t_id"), "t_name", t.get("t_name"), "t_type", t.get("t_type"), "t_pic", s.url((String) t.get("t_pic")),
						"intr", t.get("intr"), "t_condition", t.get("t_condition"), "t_reward", t.get("t_reward"), "status", mine == null ? "5" : mine[0]));
			}
			return ok("tasklist", tasks);
		});
		s.on("/tasks/add", true, r -> {
			Map<String, Object> t = task(r.get("t_id"));
			if (t == null) return fail("任务不存在");
			if (r.user.tasks.containsKey(r.get("t_id"))) return failCoins("已经添加过这个任务");
			r.user.tasks.put(r.get("t_id"), new String[] {"1", String.valueOf(State.now())});
			return ok("coins", "0");
		});
		s.on("/tasks/complete", true, r -> {
			Map<String, Object> t = task(r.get("t_id"));
			String[] mine = r.user.tasks.get(r.get("t_id"));
			if (t == null || mine == null) return failCoins("请先添加这个任务");
			if (!"1".equals(mine[0])) return failCoins("任务已经完成");
			if (!done(r.user, String.valueOf(t.get("t_type")), State.parse(String.valueOf(t.get("t_condition")), 0))) return failCoins("任务还没有达成");
			int reward = State.parse(String.valueOf(t.get("t_reward")), 0);
			mine[0] = "3";
			mine[1] = String.valueOf(State.now());
			r.user.coins += reward;
			Map<String, Object> m = ok("coins", reward);
			m.put("msg", "完成任务，获得" + reward + "金币");
			return m;
		});
		s.on("/tasks/del", true, r -> {
			String[] mine = r.user.tasks.get(r.get("t_id"));
			if (mine == null || !"1".equals(mine[0])) return failCoins("只能放弃未完成的任务");
			r.user.tasks.remove(r.get("t_id"));
			return ok("coins", "0");
		});
		s.on("/tasks/user", true, r -> ok("usertasks", userTasks(r, "1")));
		s.on("/tasks/user/1", true, r -> ok("usertasks", userTasks(r, "3")));
	}

	private Map<String, Object> failCoins(String msg) {
		Map<String, Object> m = fail(msg);
		m.put("coins", "0");
		return m;
	}

	private boolean done(State.User u, String type, int condition) {
		if ("2".equals(type)) return u.checkinDays >= condition;
		if ("1".equals(type)) {
			long today = State.dayStart(State.now());
			for (State.Baby b : st.babiesOf(u.id)) if (st.stepsOn(b.id, today) >= condition) return true;
			return false;
		}
		return true;
	}

	private List<Object> userTasks(BackendServer.Req r, String status) {
		List<String[]> rows = new ArrayList<>();
		for (Map.Entry<String, String[]> e : r.user.tasks.entrySet()) {
			if (status.equals(e.getValue()[0])) rows.add(0, new String[] {e.getKey(), e.getValue()[0], e.getValue()[1]});
		}
		rows.sort((a, b) -> Long.compare(Long.parseLong(b[2]), Long.parseLong(a[2])));
		List<Object> out = new ArrayList<>();
		for (String[] row : LocateRoutes.page(rows, x -> Long.parseLong(x[2]), r.get("max_time"), r.get("since_time"), r.num("count", 20))) {
			Map<String, Object> t = task(row[0]);
			out.add(map("t_id", row[0], "ut_status", row[1], "name", t.get("t_name"), "intr", t.get("intr"), "reward", t.get("t_reward"),
					"pic", s.url((String) t.get("t_pic")), "time", row[2]));
		}
		return out;
	}
}
