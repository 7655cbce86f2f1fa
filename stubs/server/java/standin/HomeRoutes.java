// Stand-in routes of the cloud and SA servers for users, homes/companies, rooms/departments, members and devices.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Objects;

/*
 * Cloud (base url(), API url()+"/api"):
 *   POST   /api/sessions/login       {country_code, phone, password}  -> {user_info:{user_id, country_code, phone, nickname, email}}; else status 2001
 *   GET    /api/captcha/image?type=   an image captcha for the scene -> {captcha_id, captcha_base64}; recorded in state "image_captchas"
 *   GET    /api/users/{uid}/areas    the cloud user's homes -> {areas:[{id, area_id, name, area_type (1 home, 2 company), is_bind_sa,
 *                                    sa_id, sa_lan_address, sa_user_token, user_id (SA user id), cloud_user_id}]}
 * SA (base = sa_lan_address = url()+"/sa", API base+"/api"; headers smart-assistant-token (the member's sa_user_token) and
 * Area-ID (home id); a bad token gives status 5012; data.json "sa.reachable": false drops every /sa request):
 *   GET    /sa/api/areas/{id}        -> {id, name, area_type, is_bind_sa, sa_id, sa_lan_address, location_count, department_count}
 *   GET    /sa/api/members           -> {users:[{user_id, nickname, role}]}
 *   DELETE /sa/api/members/{uid}     removes the member (quitting the home when uid is the caller's own)
 *   GET    /sa/api/locations         -> {locations:[{id, name, sort}]}
 *   GET    /sa/api/departments       -> {departments:[{id, name, sort}]}
 *   GET    /sa/api/devices[?location_id=|department_id=]  -> {devices:[{id, iid, name, model, type, plugin_id, logo_url, control,
 *                                    location_id | department_id, is_online, device_instances:{instances}}]}
 * WebSocket ws://.../sa/ws (StandInServer): get_instances, set_attributes, events pushed by pushEvent.
 */
final class HomeRoutes {
    private static final String ONE_PIXEL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    static void register(StandInServer s) {
        s.route("POST", "/api/sessions/login", r -> {
            JsonObject b = r.json();
            if ("1".equals(str(b, "login_type"))) return AccountRoutes.codeLogin(s, b);
            for (JsonObject u : list(s.state, "users"))
                if (Objects.equals(str(u, "phone"), str(b, "phone")) && Objects.equals(str(u, "password"), str(b, "password")))
                    return ok(obj("user_info", AccountRoutes.info(u)));
            return fail(2001, "Wrong phone number or password");
        });
        s.route("GET", "/api/captcha/image", r -> {
            if (!s.state.has("image_captchas")) s.state.add("image_captchas", new JsonArray());
            JsonArray issued = s.state.getAsJsonArray("image_captchas");
            JsonObject c = obj("captcha_id", "img-" + (issued.size() + 1), "type", r.q("type"), "code", "1234");
            issued.add(c);
            return ok(obj("captcha_id", str(c, "captcha_id"), "captcha_base64", ONE_PIXEL_PNG));
        });
        s.route("GET", "/api/users/{uid}/areas", r -> {
            JsonArray areas = new JsonArray();
            for (JsonObject h : s.homes()) for (JsonObject m : list(h, "members")) if (r.p("uid").equals(str(m, "sc_user_id"))) {
                JsonObject a = obj("area_id", h.get("id"), "sa_user_token", m.get("sa_user_token"), "user_id", m.get("user_id"), "cloud_user_id", m.get("sc_user_id"));
                for (String k : List.of("id", "name", "area_type", "is_bind_sa", "sa_id", "sa_lan_address")) a.add(k, h.get(k));
                areas.add(a);
            }
            return ok(obj("areas", areas));
        });

        s.saRoute("GET", "/sa/api/areas/{id}", (r, h) -> {
            if (!r.p("id").equals(str(h, "id"))) return fail(5003, "No such area");
            JsonObject a = obj("location_count", list(h, "locations").size(), "department_count", list(h, "departments").size());
            for (String k : List.of("id", "name", "area_type", "is_bind_sa", "sa_id", "sa_lan_address")) a.add(k, h.get(k));
            return ok(a);
        });
        s.saRoute("GET", "/sa/api/members", (r, h) -> {
            JsonArray users = new JsonArray();
            for (JsonObject m : list(h, "members")) users.add(obj("user_id", m.get("user_id"), "nickname", m.get("nickname"), "role", m.get("role")));
            return ok(obj("users", users));
        });
        s.saRoute("DELETE", "/sa/api/members/{uid}", (r, h) -> {
            JsonArray members = h.getAsJsonArray("members");
            for (int i = 0; i < members.size(); i++)
                if (r.p("uid").equals(str(members.get(i).getAsJsonObject(), "user_id"))) { members.remove(i); return ok(null); }
            return fail(5003, "No such member");
        });
        for (String k : List.of("locations", "departments"))
            s.saRoute("GET", "/sa/api/" + k, (r, h) -> ok(obj(k, h.has(k) ? h.get(k) : new JsonArray())));
        s.saRoute("GET", "/sa/api/devices", (r, h) -> {
            JsonArray devices = new JsonArray();
            for (JsonObject d : list(h, "devices")) {
                if (List.of("location_id", "department_id").stream().anyMatch(k -> r.q(k) != null && !r.q(k).equals(str(d, k)))) continue;
                JsonObject c = d.deepCopy();
                c.add("device_instances", obj("instances", c.remove("instances")));
                devices.add(c);
            }
            return ok(obj("devices", devices));
        });
    }
}
