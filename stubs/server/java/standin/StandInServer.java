// Stand-in for the SA hub (HTTP API under /sa + WebSocket /sa/ws) and the cloud (HTTP under /api): one loopback program, state from stubs/server/data.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Tests: {@code s = new StandInServer().start()}, point the app's cloud base at {@code s.url()}; the homes' sa_lan_address
 * is {@code s.url() + "/sa"} ("{BASE}" in data.json), the WebSocket {@code ws://.../sa/ws}. {@code s.shutdown()} after.
 */
public class StandInServer {
    /** One register method per area; each issue adds its routes class here. */
    static final List<Consumer<StandInServer>> AREAS = List.of(HomeRoutes::register, WifiRoutes::register, SceneRoutes::register, TransferRoutes::register, PluginRoutes::register, AccountRoutes::register, DeviceRoutes::register, DeviceAddRoutes::register, MessageRoutes::register, ToolRoutes::register);
    public static final Gson GSON = new Gson();

    public interface Handler { MockResponse handle(Req r); }
    public interface SaHandler { MockResponse handle(Req r, JsonObject home); }
    /** A WebSocket service: returns the reply's data (may be null); throwing IllegalStateException answers success=false. */
    public interface WsService { JsonElement handle(JsonObject data); }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {}

    public static final class Req {
        public final String method, path, body;
        public final Headers headers;
        public final Map<String, String> query = new LinkedHashMap<>(), params = new HashMap<>();

        Req(String method, String target, Headers headers, String body) {
            this.method = method; this.headers = headers; this.body = body;
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) for (String kv : target.substring(q + 1).split("&")) {
                int e = kv.indexOf('=');
                if (!kv.isEmpty()) query.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
            }
        }
        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
        public String q(String name) { return query.get(name); }
        public String p(String name) { return params.get(name); }
        public String header(String name) { return headers.get(name); }
        public JsonObject json() { return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject(); }
        @Override public String toString() { return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body); }
    }

    private final MockWebServer mws = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, WsService> wsServices = new HashMap<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final List<Runnable> afterReply = new ArrayList<>();
    /** Every HTTP request and every WebSocket text frame (method "WS", path "/sa/ws", body = the frame). */
    public final List<Req> log = Collections.synchronizedList(new ArrayList<>());
    /** The parsed data.json, changed in place by the routes; tests may read and change it. */
    public JsonObject state;

    public StandInServer start() throws IOException {
        mws.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest rr) {
                return serve(new Req(rr.getMethod(), rr.getPath(), rr.getHeaders(), rr.getBody().readUtf8()));
            }
        });
        mws.start(InetAddress.getByName("127.0.0.1"), 0);
        state = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json")).replace("{BASE}", url())).getAsJsonObject();
        wsService("get_instances", this::getInstances);
        wsService("set_attributes", this::setAttributes);
        AREAS.forEach(a -> a.accept(this));
        return this;
    }

    public String url() { return "http://127.0.0.1:" + mws.getPort(); }

    public void shutdown() throws IOException {
        sockets.forEach(ws -> ws.close(1001, null));
        mws.shutdown();
    }

    public void route(String method, String pattern, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
        while (m.find()) names.add(m.group(1));
        routes.add(new Route(method, Pattern.compile(pattern.replaceAll("\\{\\w+}", "([^/]+)")), names, h));
    }

    /** An SA route: answers 5012 unless smart-assistant-token is a member's token of the home (Area-ID, when sent). */
    public void saRoute(String method, String pattern, SaHandler h) {
        route(method, pattern, r -> {
            JsonObject home = saHome(r);
            return home == null ? fail(5012, "Invalid SA token") : h.handle(r, home);
        });
    }

    public void wsService(String name, WsService s) { wsServices.put(name, s); }

    /** Sends {"type":"event","event_type":..,"data":..} to every open WebSocket. */
    public void pushEvent(String eventType, Object data) {
        String text = obj("type", "event", "event_type", eventType, "data", data).toString();
        sockets.forEach(ws -> ws.send(text));
    }

    public List<Req> requests(String method, String path) {
        synchronized (log) { return log.stream().filter(r -> r.method.equals(method) && r.path.equals(path)).toList(); }
    }

    public static MockResponse ok(Object data) { return envelope(0, "", data); }
    public static MockResponse fail(int status, String reason) { return envelope(status, reason, null); }
    private static MockResponse envelope(int status, String reason, Object data) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(obj("status", status, "reason", reason, "data", data).toString());
    }

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
    public static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
    public static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(k)) o.getAsJsonArray(k).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    public List<JsonObject> homes() { return list(state, "homes"); }
    public JsonObject home(long id) { return homes().stream().filter(h -> h.get("id").getAsLong() == id).findFirst().orElse(null); }
    public JsonObject device(String iid) {
        for (JsonObject h : homes()) for (JsonObject d : list(h, "devices")) if (Objects.equals(iid, str(d, "iid"))) return d;
        return null;
    }
    /** The home whose member holds the request's smart-assistant-token and, when sent, whose id is its Area-ID. */
    public JsonObject saHome(Req r) {
        String token = r.header("smart-assistant-token"), area = r.header("Area-ID");
        for (JsonObject h : homes()) for (JsonObject m : list(h, "members"))
            if (token != null && token.equals(str(m, "sa_user_token")) && (area == null || area.equals(str(h, "id")))) return h;
        return null;
    }

    private synchronized MockResponse serve(Req r) {
        log.add(r);
        if ((r.path + "/").startsWith("/sa/") && !state.getAsJsonObject("sa").get("reachable").getAsBoolean())
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        if (r.path.equals("/sa/ws")) return saHome(r) == null ? fail(5012, "Invalid SA token").setResponseCode(401) : upgrade();
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(r.path);
            if (!rt.method.equals(r.method) || !m.matches()) continue;
            for (int i = 0; i < rt.names.size(); i++) r.params.put(rt.names.get(i), m.group(i + 1));
            return rt.handler.handle(r);
        }
        return fail(404, "No route for " + r.method + " " + r.path).setResponseCode(404);
    }

    private MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) { sockets.add(ws); }
            @Override public void onMessage(WebSocket ws, String text) {
                synchronized (StandInServer.this) {
                    ws.send(answer(text).toString());
                    afterReply.forEach(Runnable::run);
                    afterReply.clear();
                }
            }
            @Override public void onClosing(WebSocket ws, int code, String reason) { sockets.remove(ws); ws.close(1000, null); }
            @Override public void onFailure(WebSocket ws, Throwable t, Response response) { sockets.remove(ws); }
        });
    }

    private synchronized JsonObject answer(String text) {
        log.add(new Req("WS", "/sa/ws", Headers.of(), text));
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        JsonObject res = obj("id", m.get("id"), "type", "response");
        WsService s = wsServices.get(str(m, "service"));
        try {
            if (s == null) throw new IllegalStateException("Unknown service " + str(m, "service"));
            JsonElement data = s.handle(m.has("data") && m.get("data").isJsonObject() ? m.getAsJsonObject("data") : new JsonObject());
            res.addProperty("success", true);
            if (data != null) res.add("data", data);
        } catch (IllegalStateException e) {
            res.addProperty("success", false);
            res.add("error", obj("code", 1, "message", e.getMessage()));
        }
        return res;
    }

    private JsonObject knownDevice(String iid) {
        JsonObject d = device(iid);
        if (d == null) throw new IllegalStateException("Device not found");
        return d;
    }

    private JsonElement getInstances(JsonObject data) {
        JsonObject d = knownDevice(str(data, "iid"));
        return obj("is_online", d.get("is_online"), "instances", d.get("instances"));
    }

    /** Changes each {iid, aid, val} of data.attributes, then pushes one attribute_change event per change. */
    private JsonElement setAttributes(JsonObject data) {
        List<JsonObject> changes = list(data, "attributes"), targets = new ArrayList<>();
        for (JsonObject a : changes) {
            JsonObject d = knownDevice(str(a, "iid"));
            if (!d.get("is_online").getAsBoolean()) throw new IllegalStateException("Device is offline");
            targets.add(list(d, "instances").stream().flatMap(i -> list(i, "services").stream()).flatMap(s -> list(s, "attributes").stream())
                    .filter(x -> Objects.equals(str(x, "aid"), str(a, "aid"))).findFirst()
                    .orElseThrow(() -> new IllegalStateException("Attribute not found")));
        }
        for (int i = 0; i < changes.size(); i++) {
            JsonObject a = changes.get(i);
            targets.get(i).add("val", a.get("val"));
            afterReply.add(() -> pushEvent("attribute_change", obj("iid", str(a, "iid"), "attr", a)));
        }
        return null;
    }
}
