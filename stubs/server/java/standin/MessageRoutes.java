// Stand-in routes of the SA and cloud for the message center, message and do-not-disturb settings, device notifications,
// message receivers, value-added services and customer service.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/*
 * SA (per home by token/Area-ID; data.json keys "messages", "message_settings", "member_contacts", "customer_service"):
 *   GET  /sa/api/messages?type=0|1|2&last_id=   10 newest (older than last_id when > 0) -> {messages:[{id, type, sub_type, title, content,
 *                                                location, logo_url, created_time, is_read, pop_up}]}
 *   PUT  /sa/api/messages/read                  marks all read;  GET /sa/api/messages/{id}  marks it read -> {id, subtype, title,
 *                                                device_name, created_at, content}
 *   GET|PUT /sa/api/message_settings/undisturb|system|subtype (PUT body = the same object);  GET .../notification_state -> {state 0|1|2}
 *   GET  /sa/api/notification_devices -> {permission, devices:[{id, name, location, permission}]};  PUT {permission} (all devices);
 *   PUT  /sa/api/notification_devices/{id} {permission};  GET /sa/api/undisturb_devices -> {devices:[{id, name, location, state}]};
 *   PUT  /sa/api/undisturb_devices/{id} {state}
 *   GET  /sa/api/message_members?message_type= -> {data:[{user_id, nickname, is_bind, phone, email, message_type}], ...}
 *   GET  /sa/api/members/{uid} -> {user_id, nickname, is_owner}
 *   GET  /sa/api/customer_service/messages?page=&page_size=&type= -> {list:[...], pager:{page, page_size, total_row}}
 *   GET|PUT /sa/api/customer_service/notification_setting {config_key, config_value "1"|"0"};  GET|PUT .../notification_users {user_id:[..]}
 * addMessage(s, message) stores a message and pushes the WebSocket event message_center {message}.
 */
public final class MessageRoutes {
    static void register(StandInServer s) {
        s.saRoute("GET", "/sa/api/messages", (r, h) -> {
            int type = Integer.parseInt(Objects.requireNonNullElse(r.q("type"), "0")), last = Integer.parseInt(Objects.requireNonNullElse(r.q("last_id"), "0"));
            JsonArray page = new JsonArray();
            messages(s, h).stream().filter(m -> type == 0 || m.get("type").getAsInt() == type)
                    .filter(m -> last <= 0 || m.get("id").getAsInt() < last)
                    .sorted(Comparator.comparingInt((JsonObject m) -> m.get("id").getAsInt()).reversed()).limit(10).forEach(page::add);
            return ok(obj("messages", page));
        });
        s.saRoute("PUT", "/sa/api/messages/read", (r, h) -> {
            messages(s, h).forEach(m -> m.addProperty("is_read", true));
            return ok(new JsonObject());
        });
        s.saRoute("GET", "/sa/api/messages/{id}", (r, h) -> {
            for (JsonObject m : messages(s, h)) if (r.p("id").equals(str(m, "id"))) {
                m.addProperty("is_read", true);
                JsonObject d = obj("id", m.get("id"), "subtype", m.get("sub_type"), "title", m.get("title"), "content", m.get("content"),
                        "created_at", m.get("created_time"));
                for (JsonObject dev : list(h, "devices")) if (Objects.equals(str(dev, "id"), str(m, "device_id"))) d.add("device_name", dev.get("name"));
                return ok(d);
            }
            return fail(5003, "No such message");
        });
        for (String k : List.of("undisturb", "system", "subtype")) {
            s.saRoute("GET", "/sa/api/message_settings/" + k, (r, h) -> ok(settings(s, h).get(k)));
            s.saRoute("PUT", "/sa/api/message_settings/" + k, (r, h) -> {
                JsonObject old = settings(s, h).getAsJsonObject(k);
                r.json().entrySet().forEach(e -> { if (old.has(e.getKey())) old.add(e.getKey(), e.getValue()); });
                return ok(new JsonObject());
            });
        }
        s.saRoute("GET", "/sa/api/message_settings/notification_state", (r, h) -> {
            JsonObject notify = settings(s, h).getAsJsonObject("device_notify");
            long on = list(h, "devices").stream().filter(d -> on(notify, d)).count();
            return ok(obj("state", on == 0 ? 0 : on == list(h, "devices").size() ? 2 : 1));
        });
        s.saRoute("GET", "/sa/api/notification_devices", (r, h) -> deviceList(s, h, "device_notify", "permission",
                obj("permission", settings(s, h).get("notification_permission"))));
        s.saRoute("PUT", "/sa/api/notification_devices", (r, h) -> {
            boolean p = r.json().get("permission").getAsBoolean();
            list(h, "devices").forEach(d -> settings(s, h).getAsJsonObject("device_notify").addProperty(str(d, "id"), p));
            return ok(new JsonObject());
        });
        s.saRoute("PUT", "/sa/api/notification_devices/{id}", (r, h) -> switchDevice(s, h, r.p("id"), "device_notify", r.json().get("permission")));
        s.saRoute("GET", "/sa/api/undisturb_devices", (r, h) -> deviceList(s, h, "undisturb_devices", "state", new JsonObject()));
        s.saRoute("PUT", "/sa/api/undisturb_devices/{id}", (r, h) -> switchDevice(s, h, r.p("id"), "undisturb_devices", r.json().get("state")));
        s.saRoute("GET", "/sa/api/message_members", (r, h) -> {
            JsonArray data = new JsonArray();
            for (JsonObject m : list(h, "members")) {
                JsonObject c = list(s.state, "member_contacts").stream().filter(x -> Objects.equals(str(x, "home_id"), str(h, "id"))
                        && Objects.equals(str(x, "user_id"), str(m, "user_id"))).findFirst().orElse(new JsonObject());
                data.add(obj("user_id", m.get("user_id"), "nickname", m.get("nickname"), "is_bind", m.has("sc_user_id"),
                        "phone", c.get("phone"), "email", c.get("email"), "message_type", Integer.parseInt(r.q("message_type"))));
            }
            return ok(obj("data", data, "page_current", 1, "page_size", data.size(), "total_count", data.size(), "total_page", 1));
        });
        s.saRoute("GET", "/sa/api/members/{uid}", (r, h) -> {
            for (JsonObject m : list(h, "members")) if (r.p("uid").equals(str(m, "user_id")))
                return ok(obj("user_id", m.get("user_id"), "nickname", m.get("nickname"), "is_owner", "owner".equals(str(m, "role"))));
            return fail(5003, "No such member");
        });
        s.saRoute("GET", "/sa/api/customer_service/messages", (r, h) -> {
            int page = Integer.parseInt(r.q("page")), size = Integer.parseInt(r.q("page_size"));
            List<JsonObject> all = list(service(s, h), "messages").stream().filter(m -> Objects.equals(str(m, "type"), r.q("type"))).toList();
            JsonArray l = new JsonArray();
            all.stream().skip((long) (page - 1) * size).limit(size).forEach(l::add);
            return ok(obj("list", l, "pager", obj("page", page, "page_size", size, "total_row", all.size())));
        });
        s.saRoute("GET", "/sa/api/customer_service/notification_setting", (r, h) ->
                ok(obj("config_key", "customer_service_notify", "config_value", service(s, h).get("config_value"))));
        s.saRoute("PUT", "/sa/api/customer_service/notification_setting", (r, h) -> {
            service(s, h).add("config_value", r.json().get("config_value"));
            return ok(new JsonObject());
        });
        s.saRoute("GET", "/sa/api/customer_service/notification_users", (r, h) -> ok(obj("user_id", service(s, h).get("user_ids"))));
        s.saRoute("PUT", "/sa/api/customer_service/notification_users", (r, h) -> {
            service(s, h).add("user_ids", r.json().get("user_id"));
            return ok(new JsonObject());
        });
    }

    /** Stores the message (its home_id names the home) and pushes it over the SA WebSocket. */
    public static synchronized void addMessage(StandInServer s, JsonObject message) {
        s.state.getAsJsonArray("messages").add(message);
        s.pushEvent("message_center", obj("message", message));
    }

    private static List<JsonObject> messages(StandInServer s, JsonObject h) {
        return list(s.state, "messages").stream().filter(m -> Objects.equals(str(m, "home_id"), str(h, "id"))).toList();
    }

    private static boolean on(JsonObject switches, JsonObject device) {
        return !switches.has(str(device, "id")) || switches.get(str(device, "id")).getAsBoolean();
    }

    private static okhttp3.mockwebserver.MockResponse deviceList(StandInServer s, JsonObject h, String key, String field, JsonObject result) {
        JsonArray devices = new JsonArray();
        JsonObject switches = settings(s, h).getAsJsonObject(key);
        for (JsonObject d : list(h, "devices")) {
            String location = list(h, "locations").stream().filter(l -> Objects.equals(str(l, "id"), str(d, "location_id")))
                    .map(l -> str(l, "name")).findFirst().orElse("");
            devices.add(obj("id", d.get("id"), "name", d.get("name"), "location", location, field, key.equals("device_notify") ? on(switches, d)
                    : switches.has(str(d, "id")) && switches.get(str(d, "id")).getAsBoolean()));
        }
        result.add("devices", devices);
        return ok(result);
    }

    private static okhttp3.mockwebserver.MockResponse switchDevice(StandInServer s, JsonObject h, String id, String key, JsonElement value) {
        if (list(h, "devices").stream().noneMatch(d -> id.equals(str(d, "id")))) return fail(5003, "No such device");
        settings(s, h).getAsJsonObject(key).add(id, value);
        return ok(new JsonObject());
    }

    /** The home's message settings, created with everything on (do-not-disturb off) on first use. */
    private static JsonObject settings(StandInServer s, JsonObject h) {
        if (!s.state.has("message_settings")) s.state.add("message_settings", new JsonArray());
        for (JsonObject o : list(s.state, "message_settings")) if (Objects.equals(str(o, "home_id"), str(h, "id"))) return o;
        JsonObject o = StandInServer.GSON.fromJson(DEFAULT_SETTINGS, JsonObject.class);
        o.add("home_id", h.get("id"));
        s.state.getAsJsonArray("message_settings").add(o);
        return o;
    }

    private static JsonObject service(StandInServer s, JsonObject h) {
        for (JsonObject o : list(s.state, "customer_service")) if (Objects.equals(str(o, "home_id"), str(h, "id"))) return o;
        JsonObject o = obj("home_id", h.get("id"), "config_value", "0", "user_ids", new JsonArray(), "messages", new JsonArray());
        s.state.getAsJsonArray("customer_service").add(o);
        return o;
    }

    private static final String DEFAULT_SETTINGS = "{\"system\":{\"enable\":true},\"subtype\":{\"device_alarm\":true,\"device_change\":true,"
            + "\"member_change\":true,\"scene_remind\":true,\"device_remind\":true,\"device_offline\":true,\"platform_change\":true,"
            + "\"homebridge_change\":true},\"undisturb\":{\"state\":false,\"is_all_device\":true,\"effect_start\":0,\"effect_end\":0,"
            + "\"repeat_type\":1,\"repeat_date\":\"1234567\"},\"notification_permission\":true,\"device_notify\":{},\"undisturb_devices\":{}}";
}
