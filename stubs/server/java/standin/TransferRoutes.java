// Stand-in routes for device transfer: recipient search and Wi-Fi on the cloud, transferable devices, transfer tasks (steps pushed as device_transfer events) and receive codes on the SA.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/*
 * data.json "transfer": {users, homes, wifi} are added to the state's users/homes/wifi; devices {home id: [device with sub_devices,
 * fail_times]} are transferable besides the home's own devices; logs [{area_id, action (1 out, 0 in), area_name, area_type, date, devices}].
 * Cloud: GET /api/transfer/areas?phone, /recipient?phone&area_id (110000 when the recipient has no Wi-Fi), /wifi?phone|user_id,
 *        /wifi_exist?user_id, /logs?action&area_id; GET /api/users/{uid}/sa_token?area_id (2011 when the member's token is lost).
 * SA:    GET /sa/api/transfer/devices; POST /sa/api/transfer/tasks (TransferDeviceReq) -> {task_id}, then per device the steps
 *        "connect target sa", "migrate device", "set area config" as device_transfer events; DELETE /sa/api/transfer/tasks/{id};
 *        POST /sa/api/transfer/receive_codes -> {code}; GET /sa/api/transfer/receive_codes/{code} -> TransferCodeCheck.
 */
public final class TransferRoutes {
    static final String[] STEPS = {"connect target sa", "migrate device", "set area config"};
    public static long stepMillis = 30;

    static void register(StandInServer s) {
        JsonObject t = s.state.getAsJsonObject("transfer");
        for (String k : List.of("users", "homes", "wifi")) {
            if (!s.state.has(k)) s.state.add(k, new JsonArray());
            s.state.getAsJsonArray(k).addAll(t.getAsJsonArray(k));
        }
        Map<String, Boolean> cancelled = new HashMap<>();
        s.route("GET", "/api/transfer/areas", r -> {
            JsonObject u = user(s, r.q("phone"), null);
            if (u == null) return fail(2002, "Account does not exist");
            JsonArray l = new JsonArray();
            for (JsonObject h : homesOf(s, u)) l.add(obj("id", h.get("id"), "name", h.get("name"), "area_type", h.get("area_type"),
                    "is_bind_sa", h.get("is_bind_sa"), "user_phone", str(u, "phone"), "serial_id", h.get("serial_id")));
            return ok(obj("area_list", l));
        });
        s.route("GET", "/api/transfer/recipient", r -> {
            JsonObject u = user(s, r.q("phone"), null), h = s.home(Long.parseLong(r.q("area_id")));
            if (u == null || h == null || !homesOf(s, u).contains(h)) return fail(2002, "Account does not exist");
            if (wifi(s, u).isEmpty()) return fail(110000, "The recipient has not saved any Wi-Fi");
            return ok(obj("recipient", str(u, "nickname"), "said", str(h, "sa_id"), "token", str(member(h, u), "sa_user_token")));
        });
        s.route("GET", "/api/transfer/wifi", r -> {
            JsonObject u = user(s, r.q("phone"), r.q("user_id"));
            if (u == null) return fail(2002, "Account does not exist");
            JsonArray l = new JsonArray();
            for (JsonObject w : wifi(s, u)) l.add(obj("frequency", w.get("frequency"), "ssid_hash", w.get("ssid_hash"), "salt", w.get("salt"), "password_encrypt", w.get("password_encrypt")));
            return ok(obj("wifi_list", l));
        });
        s.route("GET", "/api/transfer/wifi_exist", r -> {
            JsonObject u = user(s, null, r.q("user_id"));
            return ok(obj("exist", u != null && wifi(s, u).stream().anyMatch(w -> "1".equals(str(w, "frequency")))));
        });
        s.route("GET", "/api/transfer/logs", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject g : list(t, "logs")) if (r.q("area_id").equals(str(g, "area_id")) && r.q("action").equals(str(g, "action"))) l.add(g);
            return ok(obj("logs", l));
        });
        s.route("GET", "/api/users/{uid}/sa_token", r -> {
            JsonObject u = user(s, null, r.p("uid")), h = s.home(Long.parseLong(r.q("area_id")));
            JsonObject m = u == null || h == null ? null : member(h, u);
            if (m == null) return fail(5012, "Not a member");
            return str(m, "sa_user_token") == null ? fail(2011, "The SA token is lost") : ok(obj("sa_token", str(m, "sa_user_token")));
        });
        s.saRoute("GET", "/sa/api/transfer/devices", (r, h) -> {
            JsonArray l = new JsonArray();
            for (JsonObject d : devices(t, h)) {
                JsonObject c = d.deepCopy();
                if (!c.has("sub_devices")) c.add("sub_devices", new JsonArray());
                l.add(c);
            }
            return ok(obj("devices", l));
        });
        s.saRoute("POST", "/sa/api/transfer/tasks", (r, h) -> {
            JsonObject req = r.json(), target = s.home(req.get("target_area_id").getAsLong());
            if (target == null || list(target, "members").stream().noneMatch(m -> Objects.equals(str(m, "sa_user_token"), str(req, "target_sa_token"))))
                return fail(5012, "Invalid target SA token");
            if (!req.has("wifi_list") || req.getAsJsonArray("wifi_list").isEmpty()) return fail(5031, "No Wi-Fi for the devices");
            String id = UUID.randomUUID().toString();
            cancelled.put(id, false);
            Thread run = new Thread(() -> {
                for (JsonObject d : list(req, "devices"))
                    if (str(d, "parent_iid").isEmpty() && !transfer(s, t, h, target, str(d, "iid"), () -> cancelled.get(id))) break;
            });
            run.setDaemon(true);
            run.start();
            return ok(obj("task_id", id));
        });
        s.saRoute("DELETE", "/sa/api/transfer/tasks/{id}", (r, h) -> {
            cancelled.put(r.p("id"), true);
            return ok(null);
        });
        s.saRoute("POST", "/sa/api/transfer/receive_codes", (r, h) -> {
            String code = UUID.randomUUID().toString().substring(0, 8);
            JsonObject c = r.json();
            c.addProperty("code", code);
            c.addProperty("home_id", h.get("id").getAsLong());
            if (!t.has("codes")) t.add("codes", new JsonArray());
            t.getAsJsonArray("codes").add(c);
            return ok(obj("code", code));
        });
        s.route("GET", "/sa/api/transfer/receive_codes/{code}", r -> {
            for (JsonObject c : list(t, "codes"))
                if (r.p("code").equals(str(c, "code"))) {
                    JsonObject h = s.home(c.get("home_id").getAsLong()), u = user(s, null, str(c, "sc_user_id"));
                    JsonObject m = list(h, "members").stream().filter(x -> Objects.equals(str(x, "user_id"), str(c, "user_id"))).findFirst().orElse(null);
                    return ok(obj("sa_id", str(h, "sa_id"), "sc_user_id", c.get("sc_user_id"), "area_id", h.get("id"), "area_type", h.get("area_type"),
                            "area_name", str(h, "name"), "is_cloud_sa", false, "target_sa_token", m == null ? null : str(m, "sa_user_token"),
                            "recipient", u == null ? null : str(u, "nickname")));
                }
            return fail(5003, "Invalid receive code");
        });
    }

    /** Runs the steps of one device (with its sub-devices); on success moves it into the target home and logs it on both sides. */
    private static boolean transfer(StandInServer s, JsonObject t, JsonObject from, JsonObject to, String iid, java.util.function.BooleanSupplier cancelled) {
        JsonObject d;
        synchronized (s) {
            d = devices(t, from).stream().filter(x -> iid.equals(str(x, "iid"))).findFirst().orElse(null);
        }
        if (d == null) return true;
        int logId = t.has("next_log_id") ? t.get("next_log_id").getAsInt() : 1;
        t.addProperty("next_log_id", logId + 1);
        for (String step : STEPS) {
            if (cancelled.getAsBoolean()) return false;
            event(s, iid, logId, step, "start");
            sleep();
            boolean fail = step.equals(STEPS[1]) && d.has("fail_times") && d.get("fail_times").getAsInt() > 0;
            if (fail) d.addProperty("fail_times", d.get("fail_times").getAsInt() - 1);
            event(s, iid, logId, step, fail ? "fail" : "success");
            if (fail) return true;
            sleep();
        }
        synchronized (s) {
            remove(t, from, d);
            d.remove("fail_times");
            to.getAsJsonArray("devices").add(d);
            String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            log(t, from, to, 1, d, date);
            log(t, to, from, 0, d, date);
        }
        return true;
    }

    private static void event(StandInServer s, String iid, int logId, String step, String status) {
        s.pushEvent("device_transfer", obj("iid", iid, "log_id", logId, "step", step, "status", status, "description", step));
    }

    private static void log(JsonObject t, JsonObject area, JsonObject other, int action, JsonObject d, String date) {
        JsonObject dev = obj("iid", str(d, "iid"), "name", str(d, "name"), "logo_url", str(d, "logo_url"), "result", "success",
                "area_name", str(other, "name"), "area_type", str(other, "area_type"), "date", date, "sub", new JsonArray());
        JsonArray devs = new JsonArray();
        devs.add(dev);
        t.getAsJsonArray("logs").add(obj("area_id", area.get("id"), "action", action, "area_name", str(other, "name"),
                "area_type", str(other, "area_type"), "date", date, "devices", devs));
    }

    private static void remove(JsonObject t, JsonObject home, JsonObject d) {
        home.getAsJsonArray("devices").remove(d);
        JsonObject extra = t.getAsJsonObject("devices");
        if (extra.has(str(home, "id"))) extra.getAsJsonArray(str(home, "id")).remove(d);
    }

    private static List<JsonObject> devices(JsonObject t, JsonObject home) {
        List<JsonObject> l = list(home, "devices");
        l.addAll(list(t.getAsJsonObject("devices"), str(home, "id")));
        return l;
    }

    private static JsonObject user(StandInServer s, String phone, String userId) {
        return phone != null ? AccountRoutes.byPhone(s, phone) : AccountRoutes.user(s, userId);
    }

    private static List<JsonObject> homesOf(StandInServer s, JsonObject u) {
        return s.homes().stream().filter(h -> member(h, u) != null).toList();
    }

    private static JsonObject member(JsonObject h, JsonObject u) {
        return list(h, "members").stream().filter(m -> Objects.equals(str(m, "sc_user_id"), str(u, "user_id"))).findFirst().orElse(null);
    }

    private static List<JsonObject> wifi(StandInServer s, JsonObject u) {
        return list(s.state, "wifi").stream().filter(w -> Objects.equals(str(w, "user_id"), str(u, "user_id"))).toList();
    }

    private static void sleep() {
        try {
            Thread.sleep(stepMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
