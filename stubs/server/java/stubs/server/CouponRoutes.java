package stubs.server;

import static stubs.server.Routes.now;
import static stubs.server.Routes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;

/** The calls of the store API replacement for the other version's partner list and binding, opening coupons, coupons, file sharing, partner register and report result (see ApiService). */
public final class CouponRoutes {

    /** Rows a page where the app sends a page number only. */
    static final int PAGE_SIZE = 10;
    /** Partners a store may have signed ("已签约合伙人（n/10）"). */
    static final int MAX_PARTNERS = 10;

    private CouponRoutes() {
    }

    static void register(StoreServer s) {
        identities(s);
        partners(s);
        coupons(s);
        attachments(s);
    }

    /** A partner application's state, for a test to read what the server holds. */
    public static String applicationState(StoreServer s, String id) {
        return str(find(s, "store_partner_applications", "id", id), "state");
    }

    /** A coupon's rebate amount, for a test to read what the server holds. */
    public static double rebateAmount(StoreServer s, String id) {
        return find(s, "user_coupons", "id", id).get("rebate_amount").getAsDouble();
    }


    /** The page (from 1) of the rows; c.total the count of all. */
    static JsonArray page(StoreServer.Call c, JsonArray rows) {
        int page = Integer.parseInt(c.get("page", "1"));
        if (page < 1) throw new StoreServer.Fail("1001", "页码不正确：" + page);
        c.total = rows.size();
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) out.add(rows.get(i));
        return out;
    }

    static JsonObject find(StoreServer s, String list, String field, String value) {
        for (JsonElement e : s.list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The caller's store for this owner identity; refused when the identity is another's. */
    static JsonObject ownerStore(StoreServer s, StoreServer.Call c, String storeOwnerId) {
        JsonObject store = find(s, "stores", "store_owner_id", storeOwnerId);
        if (store == null || !str(store, "user_id").equals(str(s.user(c.user), "user_id"))) {
            throw new StoreServer.Fail("1010", "无权操作该门店");
        }
        return store;
    }

    /** The caller's own store by its id. */
    static JsonObject myStore(StoreServer s, StoreServer.Call c, String storeId) {
        JsonObject store = Routes.store(s, storeId);
        if (store == null || !str(store, "user_id").equals(str(s.user(c.user), "user_id"))) {
            throw new StoreServer.Fail("1010", "无权操作该门店");
        }
        return store;
    }

    // ---- /v1/store_owner/list: the store identities the user may switch to (StoreListActivity) ----

    private static void identities(StoreServer s) {
    }

    // ---- /v1/store_partner_application: a store's partners and their applications ----

    private static JsonObject partner(StoreServer s, JsonObject application) {
        JsonObject u = find(s, "users", "store_owner_id", str(application, "store_partner_id"));
        JsonObject p = new JsonObject();
        p.addProperty("store_partner_application_id", str(application, "id"));
        p.addProperty("store_owner_id", str(application, "store_partner_id"));
        p.addProperty("user_name", str(u, "username"));
        p.addProperty("mobile", str(u, "mobile"));
        p.addProperty("avatar", str(u, "avatar"));
        p.addProperty("state", str(application, "state"));
        p.addProperty("created_at", str(application, "created_at"));
        p.add("approve_at", application.get("approve_at"));
        return p;
    }

    static int approved(StoreServer s, String storeId) {
        int n = 0;
        for (JsonElement e : s.list("store_partner_applications")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "store_id").equals(storeId) && identity(a) && "approved".equals(str(a, "state"))) n++;
        }
        return n;
    }

    /**
     * Whether the application names its partner by identity (store_partner_id), as these screens read it; the
     * cooperation screens' applications (CooperationRoutes) name the applicant by mobile and are not listed here.
     */
    private static boolean identity(JsonObject application) {
        return !str(application, "store_partner_id").isEmpty();
    }

    /** The store's application with this id, from this partner. */
    private static JsonObject application(StoreServer s, JsonObject store, String id, String partnerId) {
        JsonObject a = find(s, "store_partner_applications", "id", id);
        if (a == null || !str(a, "store_id").equals(str(store, "id"))
                || (partnerId != null && !str(a, "store_partner_id").equals(partnerId))) {
            throw new StoreServer.Fail("1011", "合伙申请不存在");
        }
        return a;
    }

    /** A stored file path as its address; an address stays as it is. */
    private static JsonArray files(StoreServer s, JsonElement list) {
        JsonArray out = new JsonArray();
        if (list == null || !list.isJsonArray()) return out;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            String file = str(f, "file");
            if (!file.startsWith("http")) f.addProperty("file", s.url() + "files/" + file);
            out.add(f);
        }
        return out;
    }

    private static void partners(StoreServer s) {
        s.authed("GET /v1/store_partner_application/list", c -> {
            JsonObject store = ownerStore(s, c, c.need("store_owner_id"));
            JsonArray created = new JsonArray();
            JsonArray approved = new JsonArray();
            for (JsonElement e : s.list("store_partner_applications")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "store_id").equals(str(store, "id")) || !identity(a)) continue;
                if ("created".equals(str(a, "state"))) created.add(partner(s, a));
                if ("approved".equals(str(a, "state"))) approved.add(partner(s, a));
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("store_owner_id", str(store, "store_owner_id"));
            bean.addProperty("store_id", str(store, "id"));
            bean.addProperty("store_name", str(store, "name"));
            bean.addProperty("bound", approved.size() < MAX_PARTNERS);
            bean.add("created_user_partner_volist", created);
            bean.add("approved_user_partner_volist", approved);
            return bean;
        });
        s.authed("GET /v1/store_partner_application/attachments", c -> {
            JsonObject store = ownerStore(s, c, c.need("store_owner_id"));
            JsonObject a = application(s, store, c.need("store_partner_application_id"), c.need("store_partner_id"));
            JsonObject bean = partner(s, a);
            bean.addProperty("id", str(a, "id"));
            bean.add("pid_attachments_list", files(s, a.get("pid_attachments_list")));
            bean.add("other_attachments_list", files(s, a.get("other_attachments_list")));
            return bean;
        });
        // approve (with the owner's attachments) or reject a pending application
        s.authed("PUT /v1/store_partner_application", c -> {
            JsonObject store = ownerStore(s, c, c.need("store_owner_id"));
            JsonObject a = application(s, store, c.need("id"), c.need("store_partner_id"));
            String state = c.need("state");
            if (!"created".equals(str(a, "state"))) throw new StoreServer.Fail("1012", "该申请已处理");
            if ("approved".equals(state)) {
                JsonElement others = c.body.get("other_attachments_list");
                if (others == null || !others.isJsonArray() || others.getAsJsonArray().size() == 0) {
                    throw new StoreServer.Fail("1013", "请上传相关材料");
                }
                for (JsonElement e : others.getAsJsonArray()) {
                    if (!s.uploads.containsKey(str(e.getAsJsonObject(), "file"))) {
                        throw new StoreServer.Fail("1014", "附件不存在：" + str(e.getAsJsonObject(), "file"));
                    }
                }
                if (approved(s, str(store, "id")) >= MAX_PARTNERS) throw new StoreServer.Fail("1015", "合伙人已满");
                a.add("other_attachments_list", others);
                a.addProperty("approve_at", now());
            } else if (!"rejected".equals(state)) {
                throw new StoreServer.Fail("1001", "不支持的状态：" + state);
            }
            a.addProperty("state", state);
            s.log("partner application " + str(a, "id") + " " + state);
            return null;
        });
        s.authed("DELETE /v1/store_partner_application", c -> {
            JsonObject store = ownerStore(s, c, c.need("store_owner_id"));
            JsonObject a = application(s, store, c.need("store_partner_application_id"), null);
            if (!"approved".equals(str(a, "state"))) throw new StoreServer.Fail("1016", "该合伙人未绑定");
            a.addProperty("state", "unbound");
            s.log("partner application " + str(a, "id") + " unbound");
            return null;
        });
    }

    // ---- /v1/open_coupon: the coupons a store opened, given away, and opened through a partner ----

    private static JsonObject coupon(JsonObject uc) {
        JsonObject o = uc.deepCopy();
        o.addProperty("user_coupon_id", str(uc, "id"));
        o.remove("id");
        o.remove("store_id");
        o.remove("store_partner_id");
        return o;
    }

    private static void coupons(StoreServer s) {
        s.authed("GET /v1/open_coupon", c -> {
            JsonObject store = myStore(s, c, c.need("store_id"));
            String state = c.need("state");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("user_coupons")) {
                JsonObject uc = e.getAsJsonObject();
                if (str(uc, "store_id").equals(str(store, "id")) && str(uc, "state").equals(state)) rows.add(coupon(uc));
            }
            return page(c, rows);
        });
        s.authed("GET /v1/open_coupon/use_info", c -> {
            JsonObject store = myStore(s, c, c.need("store_id"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("user_coupons")) {
                JsonObject uc = e.getAsJsonObject();
                if (str(uc, "store_id").equals(str(store, "id")) && !str(uc, "user_mobile").isEmpty()) rows.add(coupon(uc));
            }
            return page(c, rows);
        });
        s.authed("GET /v1/open_coupon/partner", c -> {
            JsonObject store = ownerStore(s, c, c.need("store_owner_id"));
            String partnerId = c.need("store_partner_id");
            JsonObject u = find(s, "users", "store_owner_id", partnerId);
            if (u == null) throw new StoreServer.Fail("1017", "合伙人不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("user_coupons")) {
                JsonObject uc = e.getAsJsonObject();
                if (!str(uc, "store_id").equals(str(store, "id")) || !str(uc, "store_partner_id").equals(partnerId)) continue;
                JsonObject o = coupon(uc);
                // one line here (CouponBean), a list of lines in the store's own lists (MyCouponBean)
                StringBuilder text = new StringBuilder();
                for (JsonElement d : uc.getAsJsonArray("description")) text.append(text.length() > 0 ? "；" : "").append(d.getAsString());
                o.addProperty("description", text.toString());
                rows.add(o);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("avatar", str(u, "avatar"));
            bean.addProperty("user_name", str(u, "username"));
            bean.addProperty("mobile", str(u, "mobile"));
            bean.add("open_coupon_volist", page(c, rows));
            return bean;
        });
        s.authed("PUT /v1/open_coupon/rebate_amount", c -> {
            JsonObject store = ownerStore(s, c, c.need("store_owner_id"));
            JsonObject uc = find(s, "user_coupons", "id", c.need("user_coupon_id"));
            if (uc == null || !str(uc, "store_id").equals(str(store, "id"))) throw new StoreServer.Fail("1018", "优惠券不存在");
            if (!uc.get("update_rebate_amount").getAsBoolean()) throw new StoreServer.Fail("1019", "该券的返利金额不可修改");
            double amount;
            try {
                amount = Double.parseDouble(c.need("rebate_amount"));
            } catch (NumberFormatException e) {
                throw new StoreServer.Fail("1001", "返利金额格式不正确");
            }
            if (amount < 0) throw new StoreServer.Fail("1001", "返利金额格式不正确");
            uc.addProperty("rebate_amount", amount);
            s.log("rebate of " + str(uc, "id") + " set to " + amount);
            return null;
        });
    }

    // ---- /v1/attachment: the shared files, served from stubs/server/files ----

    private static void attachments(StoreServer s) {
        s.authed("GET /v1/attachment", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("attachments")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("url", s.url() + "attachment/" + str(a, "file"));
                a.remove("file");
                rows.add(a);
            }
            return page(c, rows);
        });
        s.open("GET /attachment/*", c -> {
            if (find(s, "attachments", "file", c.tail) == null) throw new StoreServer.Fail("404", "文件不存在");
            Path file = Paths.get("stubs/server/files", c.tail);
            try {
                return Files.readAllBytes(file);
            } catch (IOException e) {
                throw new StoreServer.Fail("404", "文件不存在");
            }
        });
    }
}
