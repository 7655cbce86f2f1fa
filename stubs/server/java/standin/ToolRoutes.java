// Stand-in routes for the tools: the SA's maintenance mode, device network info and static images.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/*
 * data.json "sa_maintain": {in_maintain, is_reset}; "device_network": {iid: {net_info{rssi, net_power, ip_address, wifi_name}, power}};
 * "images": [{name, width, height, color}].
 * SA:    PUT /sa/api/maintain/reset {is_reset}, PUT /sa/api/maintain/owner {user_id}, POST /sa/api/maintain/exit (5040 when not in maintenance);
 *        GET /sa/api/plugin/{pid}/devices/{iid}/net_info (404 when unknown) and /net_intensity (5041 when unsupported);
 *        GET /sa/static/{name}: a PNG of one colour.
 */
final class ToolRoutes {
    static void register(StandInServer s) {
        JsonObject maintain = s.state.getAsJsonObject("sa_maintain");
        s.saRoute("PUT", "/sa/api/maintain/reset", (r, h) -> inMaintain(maintain, () -> maintain.add("is_reset", r.json().get("is_reset"))));
        s.saRoute("PUT", "/sa/api/maintain/owner", (r, h) -> {
            String uid = str(r.json(), "user_id");
            if (list(h, "members").stream().noneMatch(m -> uid.equals(str(m, "user_id")))) return fail(5003, "Not a member");
            return inMaintain(maintain, () -> list(h, "members").forEach(m -> m.addProperty("role", uid.equals(str(m, "user_id")) ? "owner"
                    : "owner".equals(str(m, "role")) ? "member" : str(m, "role"))));
        });
        s.saRoute("POST", "/sa/api/maintain/exit", (r, h) -> inMaintain(maintain, () -> maintain.addProperty("in_maintain", false)));
        s.saRoute("GET", "/sa/api/plugin/{pid}/devices/{iid}/net_info", (r, h) -> {
            JsonObject n = network(s, r.p("pid"), r.p("iid"));
            return n == null || !n.has("net_info") ? fail(404, "No network info") : ok(n.get("net_info"));
        });
        s.saRoute("GET", "/sa/api/plugin/{pid}/devices/{iid}/net_intensity", (r, h) -> {
            JsonObject n = network(s, r.p("pid"), r.p("iid"));
            return n == null || !n.has("power") ? fail(5041, "The device does not support this check")
                    : ok(obj("power", str(n, "power"), "time_stamp", System.currentTimeMillis()));
        });
        s.route("GET", "/sa/static/{name}", r -> list(s.state, "images").stream().filter(i -> r.p("name").equals(str(i, "name"))).findFirst()
                .map(ToolRoutes::png).orElseGet(() -> fail(404, "No such image").setResponseCode(404)));
    }

    private static MockResponse inMaintain(JsonObject maintain, Runnable change) {
        if (!maintain.get("in_maintain").getAsBoolean()) return fail(5040, "The SA is not in maintenance mode");
        change.run();
        return ok(null);
    }

    private static JsonObject network(StandInServer s, String pluginId, String iid) {
        JsonObject d = s.device(iid);
        return d == null || !Objects.equals(pluginId, str(d, "plugin_id")) ? null : s.state.getAsJsonObject("device_network").getAsJsonObject(iid);
    }

    private static MockResponse png(JsonObject i) {
        BufferedImage img = new BufferedImage(i.get("width").getAsInt(), i.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, Color.decode(str(i, "color")).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }
}
