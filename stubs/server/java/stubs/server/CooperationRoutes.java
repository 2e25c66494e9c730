package stubs.server;

import static stubs.server.Routes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The calls of the store API replacement for the other version's cooperation, scan-code entry, store list, store
 * details and edit, invite and VVIP screens (see ApiService). A store's owner is its "user_id"; the store_owner_id
 * the app passes is the store's own "store_owner_id" where it has one, else that user id. A partnership is a record in "store_partner_applications": pending, approved, relieving
 * (the owner asked to end it; the app's "state" is true), relieved or rejected.
 */
public final class CooperationRoutes {

    private CooperationRoutes() {
    }

    static void register(StoreServer s) {
        identity(s);
        store(s);
        cooperation(s);
    }

    // ---- who the caller is in which store ----

    private static void identity(StoreServer s) {
        s.authed("GET /v1/user/identity", c -> {
            JsonArray stores = identities(s, c.user);
            JsonObject bean = new JsonObject();
            if (stores.size() == 1) {
                JsonObject one = stores.get(0).getAsJsonObject();
                bean.addProperty("store_user_category", str(one, "category"));
                bean.addProperty("store_owner_id", str(one, "store_owner_id"));
            } else {
                bean.addProperty("store_user_category", stores.size() == 0 ? "other" : "list");
                bean.addProperty("store_owner_id", "");
            }
            return bean;
        });
        s.authed("GET /v1/store_owner/list", c -> identities(s, c.user));
    }

    /** The stores the user owns or is a partner of, each as the app's StoreDetailsBean with the user's category. */
    private static JsonArray identities(StoreServer s, String mobile) {
        JsonArray out = new JsonArray();
        String userId = str(s.user(mobile), "user_id");
        for (JsonElement e : s.list("stores")) {
            if (str(e.getAsJsonObject(), "user_id").equals(userId)) out.add(details(s, e.getAsJsonObject(), "owner"));
        }
        for (JsonElement e : s.list("store_partner_applications")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "user").equals(mobile) && partner(a)) {
                out.add(details(s, Routes.store(s, str(a, "store_id")), "partner"));
            }
        }
        return out;
    }

    private static boolean partner(JsonObject application) {
        String state = str(application, "state");
        return state.equals("approved") || state.equals("relieving");
    }

    // ---- a store's details, its posters, and their edit ----

    private static void store(StoreServer s) {
        s.authed("GET /v1/store_owner", c -> {
            String ownerId = c.need("store_owner_id");
            JsonObject store = ownedBy(s, ownerId);
            if (store == null) throw new StoreServer.Fail("1404", "门店不存在");
            JsonObject u = s.user(c.user);
            return details(s, store, str(u, "user_id").equals(str(store, "user_id")) ? "owner" : "partner");
        });
        s.authed("PUT /v1/stores", c -> {
            JsonObject u = s.user(c.user);
            JsonObject store = ownedBy(s, str(u, "user_id"));
            if (store == null) throw new StoreServer.Fail("1404", "门店不存在");
            // the live edit screens send the store's own fields
            if (!c.body.has("door_open_at")) return StoreRoutes.editStore(s, c);
            // the store details edit (StoreDetailsBean): hours, phone confirmed by its SMS code, pictures, tags
            String phone = c.need("phone");
            if (!s.codeMatches(phone, c.need("captcha"), "update_store")) {
                throw new StoreServer.Fail("1004", "验证码错误或已过期");
            }
            String open = c.need("door_open_at");
            String close = c.need("door_close_at");
            if (!open.matches("\\d\\d:\\d\\d") || !close.matches("\\d\\d:\\d\\d") || open.compareTo(close) >= 0) {
                throw new StoreServer.Fail("1001", "营业时间不正确");
            }
            JsonArray all = s.db.getAsJsonArray("store_characteristics");
            for (JsonElement tag : list(c.body, "store_characteristic_list")) {
                if (!all.contains(tag)) throw new StoreServer.Fail("1001", "门店特色不存在：" + tag.getAsString());
            }
            store.addProperty("store_open_at", open);
            store.addProperty("store_close_at", close);
            store.addProperty("contact_mobile", phone);
            store.add("environment_image_list", list(c.body, "environment_image_list"));
            store.add("effect_image_list", list(c.body, "effect_image_list"));
            store.add("store_characteristic_list", list(c.body, "store_characteristic_list"));
            s.consumeCode(phone);
            s.log("store " + str(store, "id") + " details saved");
            return null;
        });
    }

    private static JsonArray list(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private static JsonObject ownedBy(StoreServer s, String userId) {
        for (JsonElement e : s.list("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (!userId.isEmpty() && (str(store, "user_id").equals(userId) || ownerId(store).equals(userId))) return store;
        }
        return null;
    }

    /** The store's owner identity as the app passes it. */
    private static String ownerId(JsonObject store) {
        String id = str(store, "store_owner_id");
        return id.isEmpty() ? str(store, "user_id") : id;
    }

    /**
     * The store as StoreDetailsBean reads it; the codes are the store's invitations, Base64 of "ROLE-USER_ID" (the
     * owner's user id, as registration reads it).
     */
    private static JsonObject details(StoreServer s, JsonObject store, String category) {
        JsonObject d = new JsonObject();
        String ownerUserId = str(store, "user_id");
        d.addProperty("store_id", str(store, "id"));
        d.addProperty("store_owner_id", ownerId(store));
        d.addProperty("category", category);
        d.addProperty("store_name", str(store, "name"));
        d.addProperty("address", str(store, "province") + str(store, "city") + str(store, "district") + str(store, "detail"));
        d.addProperty("logo", str(store, "logo"));
        d.addProperty("phone", str(store, "contact_mobile"));
        d.addProperty("door_open_at", str(store, "store_open_at"));
        d.addProperty("door_close_at", str(store, "store_close_at"));
        for (String k : new String[]{"environment_image_list", "effect_image_list", "store_characteristic_list"}) {
            d.add(k, store.has(k) ? store.get(k) : new JsonArray());
        }
        d.add("all_store_characteristic_list", s.db.get("store_characteristics"));
        JsonObject texts = s.db.getAsJsonObject("store_invitations");
        d.addProperty("store_invitation_partner", str(texts, "partner"));
        d.addProperty("store_invitation_partner_poster", str(texts, "partner_poster"));
        d.addProperty("store_invitation_partner_code", code("store_partner-" + ownerUserId));
        d.addProperty("store_vvip_upgrade", str(texts, "vvip"));
        d.addProperty("store_vvip_upgrade_poster", str(texts, "vvip_poster"));
        d.addProperty("store_vvip_upgrade_code", code("store_vvip-" + ownerUserId));
        return d;
    }

    private static String code(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- a partner's application to a store, and its end ----

    private static void cooperation(StoreServer s) {
        s.authed("GET /v1/store_partner_application/checkout_code", c -> {
            String[] code = new String(Routes.base64(c.need("code")), StandardCharsets.UTF_8).split("-");
            JsonObject store = code.length == 2 && code[0].equals("store_partner") ? ownedBy(s, code[1]) : null;
            if (store == null) throw new StoreServer.Fail("1001", "二维码无效");
            if (str(s.user(c.user), "user_id").equals(str(store, "user_id"))) throw new StoreServer.Fail("1001", "不能申请成为自己门店的合伙人");
            JsonObject bean = new JsonObject();
            bean.addProperty("apply", application(s, c.user, str(store, "id")) != null);
            bean.addProperty("store_id", str(store, "id"));
            bean.addProperty("store_name", str(store, "name"));
            return bean;
        });
        s.authed("GET /v1/store_partner_application", c -> {
            JsonObject store = Routes.store(s, c.need("store_id"));
            if (store == null) throw new StoreServer.Fail("1404", "门店不存在");
            JsonObject a = application(s, c.user, str(store, "id"));
            JsonObject u = s.user(c.user);
            JsonObject bean = new JsonObject();
            bean.addProperty("store_id", str(store, "id"));
            bean.addProperty("store_name", str(store, "name"));
            bean.addProperty("store_partner_application_id", a == null ? "" : str(a, "id"));
            bean.addProperty("name", a == null ? str(u, "username") : str(a, "name"));
            bean.addProperty("mobile", a == null ? c.user : str(a, "mobile"));
            bean.addProperty("state", a != null && str(a, "state").equals("relieving"));
            bean.add("pid_attachments_list", urls(s, a, "pid_attachments"));
            bean.add("other_attachments_list", urls(s, a, "other_attachments"));
            return bean;
        });
        s.authed("POST /v1/store_partner_application", c -> {
            String storeId = c.need("store_id");
            if (Routes.store(s, storeId) == null) throw new StoreServer.Fail("1404", "门店不存在");
            String name = c.need("name");
            String mobile = c.need("mobile");
            if (!s.codeMatches(mobile, c.need("captcha"), "store_partner_application")) {
                throw new StoreServer.Fail("1004", "验证码错误或已过期");
            }
            if (application(s, c.user, storeId) != null) throw new StoreServer.Fail("1009", "已提交过该门店的合伙人申请");
            JsonArray pid = new JsonArray();
            JsonArray other = new JsonArray();
            for (JsonElement e : list(c.body, "attachments")) {
                String path = str(e.getAsJsonObject(), "path");
                if (!s.uploads.containsKey(path)) throw new StoreServer.Fail("1008", "图片不存在：" + path);
                ("pid".equals(str(e.getAsJsonObject(), "type")) ? pid : other).add(path);
            }
            if (pid.size() != 2) throw new StoreServer.Fail("1001", "请上传身份证正反面");
            JsonObject a = new JsonObject();
            a.addProperty("id", "spa" + (s.list("store_partner_applications").size() + 1));
            a.addProperty("user", c.user);
            a.addProperty("store_id", storeId);
            a.addProperty("name", name);
            a.addProperty("mobile", mobile);
            a.addProperty("state", "pending");
            a.add("pid_attachments", pid);
            a.add("other_attachments", other);
            s.list("store_partner_applications").add(a);
            s.consumeCode(mobile);
            s.log("partner application " + str(a, "id") + " to store " + storeId + " by " + c.user);
            return null;
        });
        s.authed("PUT /v1/store_partner_application/relieve", c -> {
            JsonObject a = application(s, c.user, c.need("store_id"));
            if (a == null || !partner(a)) throw new StoreServer.Fail("1404", "没有与该门店的合作");
            a.addProperty("state", "relieved");
            JsonObject u = s.user(c.user);
            if (str(u, "store_id").equals(str(a, "store_id"))) {
                // the partnership that remains, if any, is the user's store
                String left = "";
                for (JsonElement e : s.list("store_partner_applications")) {
                    if (str(e.getAsJsonObject(), "user").equals(c.user) && partner(e.getAsJsonObject())) left = str(e.getAsJsonObject(), "store_id");
                }
                u.addProperty("store_id", left);
            }
            s.log("partnership " + str(a, "id") + " relieved");
            return null;
        });
    }

    /** For tests: the state of the user's last application to the store ("" if none). */
    public static String applicationState(StoreServer s, String mobile, String storeId) {
        String state = "";
        for (JsonElement e : s.list("store_partner_applications")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "user").equals(mobile) && str(a, "store_id").equals(storeId)) state = str(a, "state");
        }
        return state;
    }

    /** For tests: the store's owner asks to end the partnership (what the owner's partner screens send). */
    public static void askRelieve(StoreServer s, String mobile, String storeId) {
        application(s, mobile, storeId).addProperty("state", "relieving");
    }

    /** For tests: a field of the store as the server keeps it. */
    public static JsonElement storeField(StoreServer s, String storeId, String field) {
        return Routes.store(s, storeId).get(field);
    }

    /** The user's live application to the store (pending or a partnership), or null. */
    private static JsonObject application(StoreServer s, String mobile, String storeId) {
        for (JsonElement e : s.list("store_partner_applications")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "user").equals(mobile) && str(a, "store_id").equals(storeId)
                    && (partner(a) || str(a, "state").equals("pending"))) return a;
        }
        return null;
    }

    private static JsonArray urls(StoreServer s, JsonObject application, String name) {
        JsonArray out = new JsonArray();
        if (application == null || !application.has(name)) return out;
        for (JsonElement p : application.getAsJsonArray(name)) out.add(s.url() + "files/" + p.getAsString());
        return out;
    }
}
