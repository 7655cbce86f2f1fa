// Stand-in routes of the cloud for the account: session end, user info and its changes, SMS/email/image codes, email
// binding, register, password reset; the value-added SMS/email quota of a home; the user agreement and privacy policy.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.Objects;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/*
 * Cloud (data.json "captchas": every code sent {captcha_id, type, target, code}; "image_captcha": {required}, answered
 * with an image code of HomeRoutes' GET /api/captcha/image):
 *   POST /api/sessions/logout
 *   GET  /api/users/{uid}                          -> the user (no password)
 *   PUT  /api/users/{uid}  {nickname?, avatar? (Base64 picture)}  -> the user; the avatar is kept in the user's record
 *                                   and avatar_url becomes GET /api/users/{uid}/avatar (the picture)
 *   GET  /api/users/email?user_id=&email=          -> {is_bind}
 *   PUT  /api/users/email?user_id=  {new_email, email, captcha, type (email_bind|email_change_bind|email_unbind),
 *                                   captcha_id, captcha_type (email|phone)}; wrong code 2010, email taken 2008
 *   GET  /api/users/{uid}/email_captcha?type=[&email=]  code to email (default: the user's current one) -> {captcha_id}
 *   GET  /api/captcha?type=&target=&country_code=[&captcha_id=&captcha=]  SMS code -> {captcha_id}; 2031 while
 *                                   image_captcha.required and no right image answer; register of a known phone 2001,
 *                                   login/forget_password of an unknown one 2002
 *   POST /api/users  {country_code, phone, password, captcha, captcha_id}  register -> {user_info}
 *   PUT  /api/users/forget_password  {country_code, phone, new_password, captcha, captcha_id}
 *   (POST /api/sessions/login with login_type 1 checks the SMS code instead of the password: codeLogin)
 *   GET  /api/areas/{id}/value_added_services/{type}  -> {day_sent, month_sent, limit_quota_day, limit_quota_month,
 *                                   is_receive}; unclaimed 23000
 *   POST /api/areas/{id}/value_added_services/{type}  claims the free quota
 *   GET  /api/{page}  for each data.json "pages" {page: {title, text}} (user_agreement, privacy_policy): an HTML page
 */
final class AccountRoutes {
    static void register(StandInServer s) {
        s.route("POST", "/api/sessions/logout", r -> ok(null));
        s.route("GET", "/api/users/email", r -> ok(obj("is_bind", owner(s, r.q("email")) != null)));
        s.route("PUT", "/api/users/email", r -> {
            JsonObject u = user(s, r.q("user_id")), b = r.json();
            String type = str(b, "type"), byPhone = "phone".equals(str(b, "captcha_type")) ? "change_email" : null;
            String target = byPhone != null ? str(u, "phone") : "email_bind".equals(type) ? str(b, "email") : str(u, "email");
            if (!check(s, byPhone != null ? byPhone : type, target, b)) return fail(2010, "Wrong verification code");
            if ("email_unbind".equals(type)) u.addProperty("email", "");
            else if (owner(s, str(b, "new_email")) != null) return fail(2008, "This email is already bound to an account");
            else u.addProperty("email", str(b, "new_email"));
            return ok(null);
        });
        s.route("PUT", "/api/users/forget_password", r -> {
            JsonObject b = r.json(), u = byPhone(s, str(b, "phone"));
            if (u == null) return fail(2002, "This phone number is not registered");
            if (!check(s, "forget_password", str(b, "phone"), b)) return fail(2010, "Wrong verification code");
            u.addProperty("password", str(b, "new_password"));
            return ok(null);
        });
        s.route("GET", "/api/users/{uid}", r -> {
            JsonObject u = user(s, r.p("uid"));
            return u == null ? fail(2003, "No such user") : ok(info(u));
        });
        s.route("PUT", "/api/users/{uid}", r -> {
            JsonObject u = user(s, r.p("uid")), b = r.json();
            if (u == null) return fail(2003, "No such user");
            if (b.has("nickname")) u.add("nickname", b.get("nickname"));
            if (b.has("avatar")) {
                u.add("avatar", b.get("avatar"));
                u.addProperty("avatar_url", s.url() + "/api/users/" + r.p("uid") + "/avatar?v=" + Integer.toHexString(str(b, "avatar").hashCode()));
            }
            return ok(info(u));
        });
        s.route("GET", "/api/users/{uid}/avatar", r -> {
            JsonObject u = user(s, r.p("uid"));
            return u == null || !u.has("avatar") ? fail(404, "No avatar").setResponseCode(404)
                    : new MockResponse().setBody(new Buffer().write(Base64.getDecoder().decode(str(u, "avatar"))));
        });
        s.route("GET", "/api/users/{uid}/email_captcha", r -> {
            JsonObject u = user(s, r.p("uid"));
            return ok(obj("captcha_id", send(s, r.q("type"), r.q("email") != null ? r.q("email") : str(u, "email"))));
        });
        s.route("GET", "/api/captcha", r -> {
            JsonObject img = s.state.getAsJsonObject("image_captcha");
            if (img.get("required").getAsBoolean()) {
                if (list(s.state, "image_captchas").stream().noneMatch(c -> Objects.equals(str(c, "captcha_id"), r.q("captcha_id")) && Objects.equals(str(c, "code"), r.q("captcha"))))
                    return fail(2031, "Please pass the image check first");
                img.addProperty("required", false);
            }
            boolean known = byPhone(s, r.q("target")) != null;
            if ("register".equals(r.q("type")) && known) return fail(2001, "This phone number is already registered");
            if (("login".equals(r.q("type")) || "forget_password".equals(r.q("type"))) && !known) return fail(2002, "This phone number is not registered");
            return ok(obj("captcha_id", send(s, r.q("type"), r.q("target"))));
        });
        s.route("POST", "/api/users", r -> {
            JsonObject b = r.json();
            if (byPhone(s, str(b, "phone")) != null) return fail(2001, "This phone number is already registered");
            if (!check(s, "register", str(b, "phone"), b)) return fail(2010, "Wrong verification code");
            JsonArray users = s.state.getAsJsonArray("users");
            JsonObject u = obj("user_id", users.size() + 1, "country_code", str(b, "country_code"), "phone", str(b, "phone"),
                    "password", str(b, "password"), "nickname", str(b, "phone"), "email", "");
            users.add(u);
            return ok(obj("user_info", info(u)));
        });

        s.route("GET", "/api/areas/{id}/value_added_services/{type}", r -> quota(s, r.p("id"), r.p("type")));
        s.route("POST", "/api/areas/{id}/value_added_services/{type}", r -> {
            for (JsonObject v : list(s.state, "value_added_services"))
                if (Objects.equals(str(v, "area_id"), r.p("id")) && Objects.equals(str(v, "message_type"), r.p("type"))) {
                    v.addProperty("is_receive", true);
                    return ok(null);
                }
            return fail(23001, "No such service");
        });
        for (String page : s.state.getAsJsonObject("pages").keySet())
            s.route("GET", "/api/" + page, r -> {
                JsonObject p = s.state.getAsJsonObject("pages").getAsJsonObject(page);
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<!DOCTYPE html><html><head><title>"
                        + str(p, "title") + "</title></head><body><h1>" + str(p, "title") + "</h1><p>" + str(p, "text") + "</p></body></html>");
            });
    }

    /** POST /api/sessions/login with login_type 1: the phone's SMS code of type login instead of the password. */
    static okhttp3.mockwebserver.MockResponse codeLogin(StandInServer s, JsonObject b) {
        JsonObject u = byPhone(s, str(b, "phone"));
        if (u == null) return fail(2002, "This phone number is not registered");
        return check(s, "login", str(b, "phone"), b) ? ok(obj("user_info", info(u))) : fail(2010, "Wrong verification code");
    }

    private static okhttp3.mockwebserver.MockResponse quota(StandInServer s, String areaId, String type) {
        for (JsonObject v : list(s.state, "value_added_services"))
            if (Objects.equals(str(v, "area_id"), areaId) && Objects.equals(str(v, "message_type"), type)) {
                if (!v.get("is_receive").getAsBoolean()) return fail(23000, "The service is not claimed yet");
                return ok(v);
            }
        return fail(23000, "The service is not claimed yet");
    }

    private static String send(StandInServer s, String type, String target) {
        JsonArray captchas = s.state.getAsJsonArray("captchas");
        String id = "cap-" + (captchas.size() + 1);
        captchas.add(obj("captcha_id", id, "type", type, "target", target, "code", String.valueOf(100001 + captchas.size())));
        return id;
    }

    /** True (and the code used up) when b's captcha_id and captcha match a code of this type sent to target. */
    private static boolean check(StandInServer s, String type, String target, JsonObject b) {
        JsonArray captchas = s.state.getAsJsonArray("captchas");
        for (int i = 0; i < captchas.size(); i++) {
            JsonObject c = captchas.get(i).getAsJsonObject();
            if (Objects.equals(str(c, "captcha_id"), str(b, "captcha_id")) && Objects.equals(str(c, "code"), str(b, "captcha"))
                    && Objects.equals(str(c, "type"), type) && Objects.equals(str(c, "target"), target)) {
                captchas.remove(i);
                return true;
            }
        }
        return false;
    }

    static JsonObject info(JsonObject u) {
        JsonObject info = u.deepCopy();
        info.remove("password");
        info.remove("avatar");
        return info;
    }

    static JsonObject user(StandInServer s, String id) {
        return list(s.state, "users").stream().filter(u -> Objects.equals(str(u, "user_id"), id)).findFirst().orElse(null);
    }

    static JsonObject byPhone(StandInServer s, String phone) {
        return list(s.state, "users").stream().filter(u -> Objects.equals(str(u, "phone"), phone)).findFirst().orElse(null);
    }

    private static JsonObject owner(StandInServer s, String email) {
        return email == null || email.isEmpty() ? null
                : list(s.state, "users").stream().filter(u -> email.equals(str(u, "email"))).findFirst().orElse(null);
    }
}
