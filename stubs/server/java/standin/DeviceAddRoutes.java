// Stand-in routes for adding devices: the cloud's device categories and models, the SA's common devices and software upgrade.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/*
 * Cloud, data.json "device_types": [{type, name, children:[{type, name, devices:[{name, model, plugin_id, provisioning}]}]}],
 * "bluetooth_modules": [{mac, model, name, base:{communicate, solution, type_id, type_pid}}]:
 *   GET /api/device/types               -> {types:[{type, name}]}
 *   GET /api/device/types?type=T        -> {types: the children of T}
 *   GET /api/device/models?model=M[&type=T]  -> {devices:[{model_device, type:{type}}]} (type = second-level type)
 *   GET /api/device/bluetooth/{mac}     -> the module; status 5003 when unknown
 * SA (token as in HomeRoutes), data.json "sa_software" and "sa_firmware": {version, latest_version}; devices' "is_common":
 *   PUT /sa/api/users/{uid}/common_devices {device_ids:[id]}  marks the caller's home's common devices (is_common) and
 *                                       puts them first in the home's device list, in the order sent
 *   GET /sa/api/supervisor/update       -> {version, latest_version}
 *   PUT /sa/api/supervisor/update {version}  upgrades to latest_version (status 5003 for any other)
 *   GET|PUT /sa/api/supervisor/firmware/update  the same for "sa_firmware"
 */
final class DeviceAddRoutes {
    static void register(StandInServer s) {
        s.route("GET", "/api/device/types", r -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : list(s.state, "device_types")) {
                if (r.q("type") == null) types.add(obj("type", str(t, "type"), "name", str(t, "name")));
                else if (r.q("type").equals(str(t, "type"))) types = t.getAsJsonArray("children");
            }
            return ok(obj("types", types));
        });
        s.route("GET", "/api/device/models", r -> {
            JsonArray devices = new JsonArray();
            for (JsonObject t : list(s.state, "device_types")) for (JsonObject c : list(t, "children")) for (JsonObject d : list(c, "devices"))
                if (Objects.equals(r.q("model"), str(d, "model")) && (r.q("type") == null || r.q("type").equals(str(t, "type"))))
                    devices.add(obj("model_device", d, "type", obj("type", str(c, "type"))));
            return ok(obj("devices", devices));
        });
        s.route("GET", "/api/device/bluetooth/{mac}", r -> list(s.state, "bluetooth_modules").stream()
                .filter(m -> r.p("mac").equalsIgnoreCase(str(m, "mac"))).findFirst().map(StandInServer::ok).orElse(fail(5003, "Unknown module")));
        s.saRoute("PUT", "/sa/api/users/{uid}/common_devices", (r, h) -> {
            JsonObject me = list(h, "members").stream().filter(m -> Objects.equals(str(m, "sa_user_token"), r.header("smart-assistant-token"))).findFirst().get();
            if (!r.p("uid").equals(str(me, "user_id"))) return fail(5003, "Not your common devices");
            JsonArray ids = r.json().getAsJsonArray("device_ids"), sorted = new JsonArray();
            List<JsonObject> devices = list(h, "devices");
            devices.sort(Comparator.comparingInt(d -> ids.contains(d.get("id")) ? ids.asList().indexOf(d.get("id")) : ids.size()));
            for (JsonObject d : devices) { d.addProperty("is_common", ids.contains(d.get("id"))); sorted.add(d); }
            h.add("devices", sorted);
            return ok(null);
        });
        for (String[] u : new String[][]{{"/sa/api/supervisor/update", "sa_software"}, {"/sa/api/supervisor/firmware/update", "sa_firmware"}}) {
            s.saRoute("GET", u[0], (r, h) -> ok(s.state.get(u[1])));
            s.saRoute("PUT", u[0], (r, h) -> {
                JsonObject sw = s.state.getAsJsonObject(u[1]);
                if (!Objects.equals(str(r.json(), "version"), str(sw, "latest_version"))) return fail(5003, "No such version");
                sw.add("version", sw.get("latest_version"));
                return ok(null);
            });
        }
    }
}
