// Stand-in SA routes for plugins, brands, search and the plugin auto-update setting; plugin zips built from stubs/server/plugins/<id>/.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/*
 * SA (data.json "plugins", "brands", "plugin_setting"):
 *   GET    /sa/api/plugins[?name=&list_type=0]   -> {plugins:[plugin]}; list_type 0 = added plugins only; name = part of the name, any case
 *   GET    /sa/api/plugins/{id}                  -> {plugin}
 *   PUT    /sa/api/plugins/{id}      {enabled}   switches the plugin on or off
 *   DELETE /sa/api/plugins/{id}                  removes it (is_added false)
 *   POST   /sa/api/plugins/restart   {plugin}    restarts it (counts "restarts")
 *   GET    /sa/api/brands                        -> {brands:[brand]}, brand = {name, plugins:[plugin], support_devices, is_added, is_newest}
 *   GET    /sa/api/brands/{name}                 -> brand
 *   POST   /sa/api/brands/{name}/plugins {plugins:[id]}  installs each (is_added, is_newest) -> {success_plugins:[id]}
 *   GET    /sa/api/search?name=                  -> {brand:[{id,title}], plugin:[{id,title}], device:[{id,title,model,plugin_title,plugin_id}]}
 *   GET|PUT /sa/api/plugin_setting               {auto_update_plugin_setting:{enable, start_time, end_time}}
 *   GET    /sa/plugins/{id}.zip                  the zip of stubs/server/plugins/<id>/ (entries "<id>/html/index.html")
 */
final class PluginRoutes {
    static void register(StandInServer s) {
        s.saRoute("GET", "/sa/api/plugins", (r, h) -> {
            JsonArray plugins = new JsonArray();
            for (JsonObject p : list(s.state, "plugins"))
                if ((!"0".equals(r.q("list_type")) || p.get("is_added").getAsBoolean()) && matches(str(p, "name"), r.q("name"))) plugins.add(p);
            return ok(obj("plugins", plugins));
        });
        s.saRoute("GET", "/sa/api/plugins/{id}", (r, h) -> withPlugin(s, r.p("id"), p -> ok(obj("plugin", p))));
        s.saRoute("PUT", "/sa/api/plugins/{id}", (r, h) -> withPlugin(s, r.p("id"), p -> { p.add("enabled", r.json().get("enabled")); return ok(null); }));
        s.saRoute("DELETE", "/sa/api/plugins/{id}", (r, h) -> withPlugin(s, r.p("id"), p -> { p.addProperty("is_added", false); return ok(null); }));
        s.saRoute("POST", "/sa/api/plugins/restart", (r, h) -> withPlugin(s, str(r.json(), "plugin"), p -> {
            p.addProperty("restarts", p.has("restarts") ? p.get("restarts").getAsInt() + 1 : 1);
            return ok(null);
        }));
        s.saRoute("GET", "/sa/api/brands", (r, h) -> {
            JsonArray brands = new JsonArray();
            for (JsonObject b : list(s.state, "brands")) brands.add(brand(s, b));
            return ok(obj("brands", brands));
        });
        s.saRoute("GET", "/sa/api/brands/{name}", (r, h) -> {
            JsonObject b = brandNamed(s, r.p("name"));
            return b == null ? fail(5003, "No such brand") : ok(brand(s, b));
        });
        s.saRoute("POST", "/sa/api/brands/{name}/plugins", (r, h) -> {
            JsonArray done = new JsonArray();
            for (JsonElement id : r.json().getAsJsonArray("plugins")) {
                JsonObject p = plugin(s, id.getAsString());
                if (p == null || !r.p("name").equals(str(p, "brand"))) return fail(5003, "No such plugin of this brand: " + id.getAsString());
                p.addProperty("is_added", true);
                p.addProperty("is_newest", true);
                done.add(id);
            }
            return ok(obj("configurator", "", "success_plugins", done));
        });
        s.saRoute("GET", "/sa/api/search", (r, h) -> {
            String key = r.q("name");
            JsonArray brands = new JsonArray(), plugins = new JsonArray(), devices = new JsonArray();
            for (JsonObject b : list(s.state, "brands")) if (matches(str(b, "name"), key)) brands.add(obj("id", str(b, "name"), "title", str(b, "name")));
            for (JsonObject p : list(s.state, "plugins")) {
                if (matches(str(p, "name"), key)) plugins.add(obj("id", str(p, "id"), "title", str(p, "name")));
                for (JsonObject d : supportDevices(p))
                    if (matches(str(d, "name"), key) || matches(str(d, "model"), key))
                        devices.add(obj("id", str(d, "model"), "title", str(d, "name"), "model", str(d, "model"), "plugin_title", str(p, "name"), "plugin_id", str(p, "id")));
            }
            return ok(obj("brand", brands, "plugin", plugins, "device", devices));
        });
        s.saRoute("GET", "/sa/api/plugin_setting", (r, h) -> ok(s.state.get("plugin_setting")));
        s.saRoute("PUT", "/sa/api/plugin_setting", (r, h) -> {
            s.state.getAsJsonObject("plugin_setting").add("auto_update_plugin_setting", r.json().get("auto_update_plugin_setting"));
            return ok(null);
        });
        s.saRoute("GET", "/sa/plugins/{file}", (r, h) -> {
            Path dir = Path.of("stubs/server/plugins", r.p("file").replaceFirst("\\.zip$", ""));
            return Files.isDirectory(dir) ? new MockResponse().setHeader("Content-Type", "application/zip").setBody(new Buffer().write(zip(dir)))
                    : fail(404, "No such plugin package").setResponseCode(404);
        });
    }

    private static boolean matches(String value, String key) {
        return key == null || key.isEmpty() || value != null && value.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    static JsonObject plugin(StandInServer s, String id) {
        return list(s.state, "plugins").stream().filter(p -> str(p, "id").equals(id)).findFirst().orElse(null);
    }

    private static MockResponse withPlugin(StandInServer s, String id, java.util.function.Function<JsonObject, MockResponse> f) {
        JsonObject p = plugin(s, id);
        return p == null ? fail(5003, "No such plugin") : f.apply(p);
    }

    private static JsonObject brandNamed(StandInServer s, String name) {
        return list(s.state, "brands").stream().filter(b -> str(b, "name").equals(name)).findFirst().orElse(null);
    }

    private static List<JsonObject> supportDevices(JsonObject p) {
        JsonObject sd = p.has("support_device") ? p.getAsJsonObject("support_device") : new JsonObject();
        return Stream.concat(list(sd, "general_devices").stream(), list(sd, "specific_device").stream()).toList();
    }

    /** A brand with its plugins in full; it counts as added and newest when all its plugins are. */
    private static JsonObject brand(StandInServer s, JsonObject b) {
        JsonArray plugins = new JsonArray(), devices = new JsonArray();
        boolean added = true, newest = true;
        for (JsonElement id : b.getAsJsonArray("plugins")) {
            JsonObject p = plugin(s, id.getAsString());
            plugins.add(p);
            supportDevices(p).forEach(devices::add);
            added &= p.get("is_added").getAsBoolean();
            newest &= p.get("is_newest").getAsBoolean();
        }
        return obj("name", str(b, "name"), "plugins", plugins, "support_devices", devices, "is_added", added, "is_newest", newest);
    }

    private static byte[] zip(Path dir) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(dir)) {
            for (Path f : files.filter(Files::isRegularFile).sorted().toList()) {
                zip.putNextEntry(new ZipEntry(dir.getFileName() + "/" + dir.relativize(f).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
