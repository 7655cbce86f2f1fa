// Stand-in routes of the cloud server for the user's saved Wi-Fi entries: it keeps only the hashes, salts and ciphertexts the app sends.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

/*
 * Cloud, data.json "wifi": [{id, user_id, ssid_hash, salt, password_encrypt, frequency (1 = 2.4G, 2 = 5G), status (1 unverified, 2 verified)}]
 *   GET    /api/users/{uid}/wifi[?frequency=]  -> {wifi_list:[{id, ssid_hash, salt, password_encrypt, frequency, status}]}
 *   POST   /api/users/{uid}/wifi               {ssid_hash, salt, password_encrypt, frequency, status} -> {id}
 *   PUT    /api/users/{uid}/wifi/{id}          the same fields; status 404 for an entry the user does not have
 *   DELETE /api/users/{uid}/wifi               {ids:[...]} removes those of the user's entries
 */
final class WifiRoutes {
    private static final List<String> FIELDS = List.of("ssid_hash", "salt", "password_encrypt", "frequency", "status");

    static void register(StandInServer s) {
        s.route("GET", "/api/users/{uid}/wifi", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject w : list(s.state, "wifi"))
                if (r.p("uid").equals(str(w, "user_id")) && (r.q("frequency") == null || r.q("frequency").equals(str(w, "frequency")))) {
                    JsonObject e = w.deepCopy();
                    e.remove("user_id");
                    l.add(e);
                }
            return ok(obj("wifi_list", l));
        });
        s.route("POST", "/api/users/{uid}/wifi", r -> {
            long id = 1;
            for (JsonObject w : list(s.state, "wifi")) id = Math.max(id, w.get("id").getAsLong() + 1);
            JsonObject w = obj("id", id, "user_id", Long.parseLong(r.p("uid")));
            copy(r.json(), w);
            s.state.getAsJsonArray("wifi").add(w);
            return ok(obj("id", id));
        });
        s.route("PUT", "/api/users/{uid}/wifi/{id}", r -> {
            for (JsonObject w : list(s.state, "wifi"))
                if (r.p("uid").equals(str(w, "user_id")) && r.p("id").equals(str(w, "id"))) {
                    copy(r.json(), w);
                    return ok(null);
                }
            return fail(404, "No such Wi-Fi entry");
        });
        s.route("DELETE", "/api/users/{uid}/wifi", r -> {
            JsonArray ids = r.json().has("ids") ? r.json().getAsJsonArray("ids") : new JsonArray();
            JsonArray wifi = s.state.getAsJsonArray("wifi");
            for (int i = wifi.size() - 1; i >= 0; i--) {
                JsonObject w = wifi.get(i).getAsJsonObject();
                if (r.p("uid").equals(str(w, "user_id")) && ids.contains(w.get("id"))) wifi.remove(i);
            }
            return ok(null);
        });
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (String k : FIELDS) {
            JsonElement v = from.get(k);
            if (v != null) to.add(k, v);
        }
    }
}
