// Stand-in routes of the SA for scenes (list, detail, create, change, order, perform, delete), scene permissions and a device's detail.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/*
 * data.json: "scenes" [{home_id, id, name, auto_run, is_on, perform_count, scene_conditions, scene_tasks}] in list order;
 * "scene_permissions" [{home_id, user_id, add_scene, update_scene, delete_scene, control_scene}] of the SA's members.
 *   GET    /sa/api/users/{uid}/permissions -> {permissions:{add_scene, update_scene, delete_scene}}
 *   GET    /sa/api/devices/{id}          -> {device_info:{id, name, logo_url, plugin_id, location:{id, name}, attributes:[{aid, type, val, service_name}]}}
 *   GET    /sa/api/scenes[?device_id=]   -> {manual:[{id, name, is_on, control_permission}], auto_run:[...]} (the caller's control_scene);
 *                                    with device_id, the automatic scenes only where a condition names that device
 *   GET    /sa/api/scenes/{id}           -> {id, name, auto_run, scene_conditions, scene_tasks}
 *   POST   /sa/api/scenes                {name, auto_run, scene_conditions, scene_tasks} -> {id}; needs add_scene
 *   PUT    /sa/api/scenes/{id}           changes the keys sent (name, auto_run, scene_conditions, scene_tasks); needs update_scene
 *   PUT    /sa/api/scene_order           {scene_ids:[...]} puts those scenes first in that order; needs update_scene
 *   POST   /sa/api/scenes/{id}/execute   {is_execute}: a manual scene counts one more perform, an automatic one is switched on/off; needs control_scene
 *   DELETE /sa/api/scenes                {scene_ids:[...]}; needs delete_scene
 * A missing permission answers 5021, an unknown scene 5003.
 */
final class SceneRoutes {
    private static final List<String> EDITABLE = List.of("name", "auto_run", "scene_conditions", "scene_tasks");

    static void register(StandInServer s) {
        s.saRoute("GET", "/sa/api/users/{uid}/permissions", (r, h) -> {
            JsonObject p = permissions(s, h, r.p("uid")).deepCopy();
            p.remove("home_id");
            p.remove("user_id");
            return ok(obj("permissions", p));
        });
        s.saRoute("GET", "/sa/api/devices/{id}", (r, h) -> {
            for (JsonObject d : list(h, "devices")) if (r.p("id").equals(str(d, "id"))) {
                JsonObject info = obj("id", d.get("id"), "name", d.get("name"), "logo_url", d.get("logo_url"), "plugin_id", d.get("plugin_id"));
                for (JsonObject l : list(h, "locations")) if (Objects.equals(str(l, "id"), str(d, "location_id"))) info.add("location", l);
                JsonArray attrs = new JsonArray();
                for (JsonObject i : list(d, "instances")) for (JsonObject sv : list(i, "services")) for (JsonObject a : list(sv, "attributes")) {
                    JsonObject c = a.deepCopy();
                    c.add("service_name", sv.get("type"));
                    attrs.add(c);
                }
                info.add("attributes", attrs);
                return ok(obj("device_info", info));
            }
            return fail(5003, "No such device");
        });
        s.saRoute("GET", "/sa/api/scenes", (r, h) -> {
            boolean control = can(s, h, r, "control_scene");
            JsonArray manual = new JsonArray(), auto = new JsonArray();
            for (JsonObject sc : scenes(s, h)) {
                boolean autoRun = sc.get("auto_run").getAsBoolean();
                if (autoRun && r.q("device_id") != null && list(sc, "scene_conditions").stream().noneMatch(c -> r.q("device_id").equals(str(c, "device_id")))) continue;
                (autoRun ? auto : manual).add(obj("id", sc.get("id"), "name", sc.get("name"), "is_on", sc.get("is_on"), "control_permission", control));
            }
            return ok(obj("manual", manual, "auto_run", auto));
        });
        s.saRoute("GET", "/sa/api/scenes/{id}", (r, h) -> {
            JsonObject sc = scene(s, h, r.p("id"));
            if (sc == null) return fail(5003, "No such scene");
            JsonObject c = obj("id", sc.get("id"));
            for (String k : EDITABLE) c.add(k, sc.get(k));
            return ok(c);
        });
        s.saRoute("POST", "/sa/api/scenes", (r, h) -> {
            if (!can(s, h, r, "add_scene")) return fail(5021, "No permission");
            int id = 1;
            for (JsonObject sc : list(s.state, "scenes")) id = Math.max(id, sc.get("id").getAsInt() + 1);
            JsonObject sc = obj("home_id", h.get("id"), "id", id, "name", "", "auto_run", false, "is_on", true, "perform_count", 0,
                    "scene_conditions", new JsonArray(), "scene_tasks", new JsonArray());
            edit(sc, r.json());
            s.state.getAsJsonArray("scenes").add(sc);
            return ok(obj("id", id));
        });
        s.saRoute("PUT", "/sa/api/scenes/{id}", (r, h) -> {
            if (!can(s, h, r, "update_scene")) return fail(5021, "No permission");
            JsonObject sc = scene(s, h, r.p("id"));
            if (sc == null) return fail(5003, "No such scene");
            edit(sc, r.json());
            return ok(null);
        });
        s.saRoute("PUT", "/sa/api/scene_order", (r, h) -> {
            if (!can(s, h, r, "update_scene")) return fail(5021, "No permission");
            List<JsonElement> ordered = new ArrayList<>();
            for (JsonElement id : r.json().getAsJsonArray("scene_ids")) {
                JsonObject sc = scene(s, h, id.getAsString());
                if (sc != null) ordered.add(sc);
            }
            JsonArray sorted = new JsonArray();
            ordered.forEach(sorted::add);
            s.state.getAsJsonArray("scenes").forEach(e -> { if (!ordered.contains(e)) sorted.add(e); });
            s.state.add("scenes", sorted);
            return ok(null);
        });
        s.saRoute("POST", "/sa/api/scenes/{id}/execute", (r, h) -> {
            if (!can(s, h, r, "control_scene")) return fail(5021, "No permission");
            JsonObject sc = scene(s, h, r.p("id"));
            if (sc == null) return fail(5003, "No such scene");
            if (sc.get("auto_run").getAsBoolean()) sc.add("is_on", r.json().get("is_execute"));
            else sc.addProperty("perform_count", sc.get("perform_count").getAsInt() + 1);
            return ok(null);
        });
        s.saRoute("DELETE", "/sa/api/scenes", (r, h) -> {
            if (!can(s, h, r, "delete_scene")) return fail(5021, "No permission");
            for (JsonElement id : r.json().getAsJsonArray("scene_ids")) s.state.getAsJsonArray("scenes").remove(scene(s, h, id.getAsString()));
            return ok(null);
        });
    }

    private static void edit(JsonObject scene, JsonObject body) {
        for (String k : EDITABLE) if (body.has(k)) scene.add(k, body.get(k));
    }

    private static List<JsonObject> scenes(StandInServer s, JsonObject home) {
        return list(s.state, "scenes").stream().filter(sc -> Objects.equals(str(sc, "home_id"), str(home, "id"))).toList();
    }

    private static JsonObject scene(StandInServer s, JsonObject home, String id) {
        return scenes(s, home).stream().filter(sc -> id.equals(str(sc, "id"))).findFirst().orElse(null);
    }

    private static JsonObject permissions(StandInServer s, JsonObject home, String userId) {
        return list(s.state, "scene_permissions").stream()
                .filter(p -> Objects.equals(str(p, "home_id"), str(home, "id")) && Objects.equals(str(p, "user_id"), userId))
                .findFirst().orElse(new JsonObject());
    }

    /** Whether the member whose token the request carries has the permission. */
    private static boolean can(StandInServer s, JsonObject home, StandInServer.Req r, String permission) {
        for (JsonObject m : list(home, "members")) if (Objects.equals(str(m, "sa_user_token"), r.header("smart-assistant-token"))) {
            JsonObject p = permissions(s, home, str(m, "user_id"));
            return p.has(permission) && p.get(permission).getAsBoolean();
        }
        return false;
    }
}
