package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * The calls of the store API replacement, grouped as the app's screens use them (see ApiService): session and
 * password, client version, uploads; the other screens' calls are in the files beside this one.
 */
final class Routes {

    private Routes() {
    }

    static void register(StoreServer s) {
        session(s);
        version(s);
        upload(s);
        HomeRoutes.register(s);
        RegistrationRoutes.register(s);
        StoreRoutes.register(s);
        MoneyRoutes.register(s);
        MemberRoutes.register(s);
        CooperationRoutes.register(s);
        CouponRoutes.register(s);
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The time now, as the app shows and sends times. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new StoreServer.Fail("1002", "手机号格式不正确");
    }

    // ---- /v1/session ----

    private static void session(StoreServer s) {
        s.open("POST /v1/session/send_captcha", c -> {
            String mobile = c.need("mobile");
            checkMobile(mobile);
            String category = c.need("category");
            if ("login".equals(category) && s.user(mobile) == null) {
                throw new StoreServer.Fail("1003", "该手机号未注册");
            }
            s.sendCode(mobile, category);
            return null;
        });
        s.open("POST /v1/session/verify_captcha", c -> {
            String mobile = c.need("mobile");
            if (!s.codeMatches(mobile, c.need("captcha"), c.need("category"))) {
                throw new StoreServer.Fail("1004", "验证码错误或已过期");
            }
            return null;
        });
        s.open("POST /v1/session/login", c -> {
            String mobile = c.need("mobile");
            checkMobile(mobile);
            JsonObject u = s.user(mobile);
            String way = c.need("login_way");
            if ("captcha".equals(way)) {
                if (u == null || !s.codeMatches(mobile, c.need("captcha"), "login")) {
                    throw new StoreServer.Fail("1004", "验证码错误或已过期");
                }
            } else if ("password".equals(way)) {
                String pass = c.need("password");
                if (u == null || !sha256(pass).equals(str(u, "password_sha256"))) {
                    throw new StoreServer.Fail("1005", "手机号或密码错误");
                }
            } else {
                throw new StoreServer.Fail("1001", "不支持的登录方式：" + way);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("token", s.newSession(mobile));
            bean.addProperty("schedule", str(u, "schedule"));
            bean.addProperty("store_configuration_id", str(u, "store_configuration_id"));
            boolean invalid = u.has("password_invalid") && u.get("password_invalid").getAsBoolean();
            bean.addProperty("password_invalid", invalid);
            // the password must be set anew: this code (not sent by SMS) authorises that one change
            bean.addProperty("captcha", invalid ? s.issueCode(mobile, "password_login") : "");
            s.log("login " + mobile + " by " + way);
            return bean;
        });
        s.authed("DELETE /v1/session", c -> {
            s.endSessions(c.user);
            s.log("logout " + c.user);
            return null;
        });
        s.open("PUT /v1/session", c -> {
            String mobile = c.need("mobile");
            String password = c.need("password");
            if (!password.equals(c.need("confirm_password"))) {
                throw new StoreServer.Fail("1006", "两次密码输入不一致");
            }
            if (password.length() < 6 || password.length() > 16) {
                throw new StoreServer.Fail("1007", "请输入6-16位密码");
            }
            JsonObject u = s.user(mobile);
            if (u == null || !s.codeMatches(mobile, c.need("captcha"), "password_login", "reset_password")) {
                throw new StoreServer.Fail("1004", "验证码错误或已过期");
            }
            u.addProperty("password_sha256", sha256(password));
            u.addProperty("password_invalid", false);
            s.consumeCode(mobile);
            if (Boolean.parseBoolean(c.get("update_token", "false"))) s.endSessions(mobile);
            s.log("password set for " + mobile);
            return null;
        });
    }

    static JsonObject store(StoreServer s, String id) {
        for (JsonElement e : s.list("stores")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static int count(StoreServer s, String list, String field, String value) {
        int n = 0;
        for (JsonElement e : s.list(list)) if (str(e.getAsJsonObject(), field).equals(value)) n++;
        return n;
    }

    // ---- /v1/client_version and its file ----

    private static void version(StoreServer s) {
        s.open("GET /v1/client_version", c -> {
            JsonObject v = s.db.getAsJsonObject("client_version").deepCopy();
            v.addProperty("android_url", s.url() + "files/" + str(v, "file"));
            v.remove("file");
            v.remove("file_size");
            return v;
        });
        s.open("GET /files/*", c -> {
            if (s.uploads.containsKey(c.tail)) return s.uploads.get(c.tail);
            JsonObject v = s.db.getAsJsonObject("client_version");
            if (!c.tail.equals(str(v, "file"))) throw new StoreServer.Fail("404", "文件不存在");
            // the package file: its size as the seed says, its bytes made from its name
            byte[] file = new byte[v.get("file_size").getAsInt()];
            byte[] name = c.tail.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < file.length; i++) file[i] = name[i % name.length];
            return file;
        });
    }

    // ---- /v1/upload: files kept by the server and served at /files/PATH ----

    private static void upload(StoreServer s) {
        // the screens upload files with their own OkHttpClient, which sends no token
        s.open("POST /v1/upload/file", c -> saved(s, c.need("category"), file(c)));
        s.open("POST /v1/upload/private_file", c -> saved(s, c.need("category"), file(c)));
        s.authed("POST /v1/upload/avatar", c -> saved(s, c.need("category"), base64(c.need("image_base64"))));
        s.authed("POST /v1/upload/batch", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.json.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                out.add(saved(s, str(o, "category"), base64(str(o, "image_base64"))));
            }
            return out;
        });
    }

    private static byte[] file(StoreServer.Call c) {
        byte[] f = c.files.get("file");
        if (f == null || f.length == 0) throw new StoreServer.Fail("1001", "缺少参数：file");
        return f;
    }

    /** A picture sent as Base64, with or without its "data:image/...;base64," prefix. */
    static byte[] base64(String text) {
        try {
            return Base64.getDecoder().decode(text.substring(text.indexOf(',') + 1).trim());
        } catch (IllegalArgumentException e) {
            throw new StoreServer.Fail("1008", "图片格式不正确");
        }
    }

    /** Keeps the file under CATEGORY/N.jpg; answers its path and its address. */
    static JsonObject saved(StoreServer s, String category, byte[] bytes) {
        if (bytes.length == 0) throw new StoreServer.Fail("1008", "图片格式不正确");
        String path = category + "/" + (s.uploads.size() + 1) + ".jpg";
        s.uploads.put(path, bytes);
        s.log("upload " + path + " (" + bytes.length + " bytes)");
        JsonObject o = new JsonObject();
        o.addProperty("path", path);
        o.addProperty("url", s.url() + "files/" + path);
        return o;
    }
}
