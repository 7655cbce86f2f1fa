// Stand-in SA routes that change a home's devices.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/*
 * SA (token and Area-ID as in HomeRoutes):
 *   DELETE /sa/api/devices/{id}   removes the device from the home; status 5003 when there is none
 *   POST   /sa/api/devices        {uuid, iid, model, plugin_id, gateway_id}: adds a Bluetooth device behind a gateway -> {id}
 */
final class DeviceRoutes {
    static void register(StandInServer s) {
        s.saRoute("DELETE", "/sa/api/devices/{id}", (r, h) -> {
            JsonArray devices = h.getAsJsonArray("devices");
            for (int i = 0; i < devices.size(); i++)
                if (r.p("id").equals(str(devices.get(i).getAsJsonObject(), "id"))) { devices.remove(i); return ok(null); }
            return fail(5003, "No such device");
        });
        s.saRoute("POST", "/sa/api/devices", (r, h) -> {
            JsonObject b = r.json();
            if (str(b, "iid") == null || s.device(str(b, "gateway_id")) == null) return fail(5003, "No such gateway");
            int id = s.homes().stream().flatMap(x -> StandInServer.list(x, "devices").stream()).mapToInt(d -> d.get("id").getAsInt()).max().orElse(0) + 1;
            JsonObject d = obj("id", id, "iid", str(b, "iid"), "name", str(b, "model"), "model", str(b, "model"),
                    "plugin_id", str(b, "plugin_id"), "gateway_id", str(b, "gateway_id"), "is_online", true, "instances", new JsonArray());
            h.getAsJsonArray("devices").add(d);
            return ok(obj("id", id));
        });
    }
}
