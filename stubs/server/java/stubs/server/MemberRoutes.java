package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import static stubs.server.Routes.now;
import static stubs.server.Routes.str;

/** The calls of the store API replacement for members, partners and recommendation: member lists, binding, partner list, recommendations, super-member invitation, posters (see ApiService). */
public final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(StoreServer s) {
        members(s);
        partners(s);
        invites(s);
    }

    // ---- for tests: what the server now holds ----

    /** The member with this mobile, or null. */
    public static JsonObject member(StoreServer s, String mobile) {
        return find(s, "members", "mobile", mobile);
    }

    /** The store's record of the partner with this user id, or null. */
    public static JsonObject partner(StoreServer s, String userId) {
        return find(s, "partners", "user_id", userId);
    }

    /** The user with this mobile, or null. */
    public static JsonObject user(StoreServer s, String mobile) {
        return s.user(mobile);
    }

    /** Sets how many super members the user may invite. */
    public static void setInviteLimit(StoreServer s, String mobile, int limit) {
        s.user(mobile).addProperty("limit_member_quantity", limit);
    }

    // ---- helpers ----


    private static String daysLater(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    private static JsonObject find(StoreServer s, String list, String field, String value) {
        for (JsonElement e : s.list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> filter(StoreServer s, String list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** The page asked for (page from 0, page_size), with c.total = all of them. */
    private static JsonArray page(StoreServer.Call c, List<JsonObject> all) {
        int page = Integer.parseInt(c.get("page", "0"));
        int size = Integer.parseInt(c.get("page_size", "10"));
        c.total = all.size();
        JsonArray out = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) out.add(all.get(i));
        return out;
    }

    private static String newId(StoreServer s, String list, String prefix) {
        int n = 1;
        while (find(s, list, list.equals("users") ? "user_id" : "id", prefix + n) != null) n++;
        return prefix + n;
    }

    private static JsonObject rules(StoreServer s) {
        return s.db.getAsJsonObject("member_rules");
    }

    private static int intOf(JsonObject o, String name, int def) {
        return o != null && o.has(name) ? o.get(name).getAsInt() : def;
    }

    /** Who bound the member: bound_by, else (a record kept in the bean's own fields) its partner, else its inviter. */
    private static String boundBy(JsonObject m) {
        if (!str(m, "bound_by").isEmpty()) return str(m, "bound_by");
        return str(m, "partner_mobile").isEmpty() ? str(m, "invite_mobile") : str(m, "partner_mobile");
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new StoreServer.Fail("1002", "手机号格式不正确");
    }

    /** An order of the YouZan shop for this member not yet bound; the name must match the order's. */
    private static JsonObject youzanOrder(StoreServer s, String name, String mobile) {
        checkMobile(mobile);
        if (find(s, "members", "mobile", mobile) != null) throw new StoreServer.Fail("1301", "该会员已绑定");
        JsonObject order = find(s, "youzan_orders", "member_mobile", mobile);
        if (order == null) throw new StoreServer.Fail("1302", "未查询到该会员的订单");
        if (!str(order, "member_name").equals(name)) throw new StoreServer.Fail("1303", "会员姓名与订单不一致");
        return order;
    }

    // ---- /v1/member ----

    private static void members(StoreServer s) {
        s.authed("GET /v1/member", c -> {
            JsonObject me = s.user(c.user);
            String category = c.get("category", "");
            String type = c.get("type", "");
            String store = str(me, "store_id");
            // "" = the members the caller bound; "partner" = the members the store's partners bound
            Predicate<JsonObject> inCategory = "partner".equals(category)
                    ? m -> str(m, "store_id").equals(store) && !boundBy(m).equals(c.user)
                    : m -> boundBy(m).equals(c.user);
            List<JsonObject> all = filter(s, "members", m -> inCategory.test(m) && (type.isEmpty() || str(m, "type").equals(type)));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : all) {
                JsonObject row = m.deepCopy();
                JsonObject by = s.user(boundBy(m));
                row.addProperty("partner_name", by == null ? "" : str(by, "username"));
                row.addProperty("partner_mobile", boundBy(m));
                rows.add(row);
            }
            JsonObject bean = new JsonObject();
            bean.add("member_volist", page(c, rows));
            // the tab's count: every member of the category, whichever type the page lists
            c.total = filter(s, "members", inCategory).size();
            bean.addProperty("user_state", str(me, "state"));
            bean.addProperty("remark", str(rules(s), "remark"));
            int used = filter(s, "members", m -> boundBy(m).equals(c.user) && "limit".equals(str(m, "state"))).size();
            bean.addProperty("quantity", String.valueOf(Math.max(0, intOf(rules(s), "payback_quota", 0) - used)));
            return bean;
        });
        s.authed("GET /v1/youzan_order", c -> {
            JsonObject o = youzanOrder(s, c.need("name"), c.need("mobile"));
            JsonObject bean = new JsonObject();
            for (String k : new String[]{"category", "member_name", "member_mobile", "created_at", "activity_name"}) {
                bean.addProperty(k, str(o, k));
            }
            bean.add("product_sku_names", o.has("product_sku_names") ? o.get("product_sku_names") : new JsonArray());
            return bean;
        });
        s.authed("GET /v1/youzan_order/invite", c -> {
            limitLeft(s, c.user);
            JsonObject o = youzanOrder(s, c.need("name"), c.need("mobile"));
            JsonObject store = Routes.store(s, c.need("store_id"));
            if (store == null) throw new StoreServer.Fail("1304", "门店不存在");
            JsonObject owner = find(s, "users", "user_id", str(store, "user_id"));
            JsonObject bean = new JsonObject();
            bean.addProperty("member_name", str(o, "member_name"));
            bean.addProperty("member_mobile", str(o, "member_mobile"));
            bean.addProperty("store_name", str(store, "name"));
            bean.addProperty("store_owner_name", owner == null ? "" : str(owner, "username"));
            bean.addProperty("store_owner_mobile", owner == null ? "" : str(owner, "mobile"));
            return bean;
        });
        s.authed("POST /v1/member", c -> {
            JsonObject me = s.user(c.user);
            String name = c.need("name");
            String mobile = c.need("mobile");
            String category = c.need("category");
            JsonObject m = new JsonObject();
            m.addProperty("id", newId(s, "members", "m13"));
            if ("bound".equals(category)) {
                JsonObject o = youzanOrder(s, name, mobile);
                m.addProperty("store_id", str(me, "store_id"));
                m.addProperty("bound_by", c.user);
                m.addProperty("type", str(o, "category"));
                m.addProperty("category_service_from", "bind");
                m.addProperty("state", "bound");
            } else if ("invited".equals(category)) {
                limitLeft(s, c.user);
                youzanOrder(s, name, mobile);
                JsonObject store = Routes.store(s, c.need("store_id"));
                if (store == null) throw new StoreServer.Fail("1304", "门店不存在");
                JsonObject owner = find(s, "users", "user_id", str(store, "user_id"));
                m.addProperty("store_id", str(store, "id"));
                m.addProperty("bound_by", owner == null ? "" : str(owner, "mobile"));
                m.addProperty("type", "service");
                m.addProperty("category_service_from", "invite");
                m.addProperty("invitation_name", str(me, "username"));
                m.addProperty("invitation_mobile", c.user);
                m.addProperty("invited_by", c.user);
                m.addProperty("state", "created");
            } else {
                throw new StoreServer.Fail("1001", "不支持的会员类型：" + category);
            }
            m.addProperty("name", name);
            m.addProperty("mobile", mobile);
            m.addProperty("avatar", "");
            m.addProperty("bind_at", now());
            m.addProperty("end_at", "normal_service".equals(str(m, "type"))
                    ? daysLater(intOf(rules(s), "protect_days", 90)) : "");
            s.list("members").add(m);
            s.log("member " + mobile + " " + category + " by " + c.user);
            return null;
        });
        s.authed("GET /v1/member/limit_member", c -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("bound_member_quantity", invitedBy(s, c.user));
            bean.addProperty("limit_member_quantity", limitOf(s, c.user));
            JsonArray stores = new JsonArray();
            for (JsonElement e : s.list("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (!"enabled".equals(str(st, "state"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("store_id", str(st, "id"));
                row.addProperty("name", str(st, "name"));
                stores.add(row);
            }
            bean.add("store_volist", stores);
            return bean;
        });
        s.authed("GET /v1/member/orders", c -> {
            String mobile = c.need("mobile");
            JsonObject me = s.user(c.user);
            JsonObject m = find(s, "members", "mobile", mobile);
            if (m == null || !str(m, "store_id").equals(str(me, "store_id"))) {
                throw new StoreServer.Fail("1305", "会员不存在");
            }
            JsonObject bean = new JsonObject();
            for (String k : new String[]{"category_service_from", "avatar", "name", "mobile", "bind_at", "end_at", "state"}) {
                bean.addProperty(k, str(m, k));
            }
            bean.addProperty("invite_name", str(m, "invitation_name"));
            bean.addProperty("invite_mobile", str(m, "invitation_mobile"));
            JsonObject by = s.user(str(m, "bound_by"));
            bean.addProperty("partner_name", by == null ? "" : str(by, "username"));
            bean.addProperty("partner_mobile", str(m, "bound_by"));
            bean.add("member_order_volist", page(c, filter(s, "member_orders", o -> str(o, "member_mobile").equals(mobile))));
            return bean;
        });
        // a partner's members and their orders (StoreVipDetailActivity): the retail share the store's list shows
        s.authed("GET /v1/user_income_payment/member", c -> {
            JsonObject me = s.user(c.user);
            JsonObject share = MoneyRoutes.share(s, str(me, "store_id"), c.need("user_id"), "retail");
            if (share == null) throw new StoreServer.Fail("1306", "合伙人不存在");
            JsonObject bean = MoneyRoutes.storeInvite(s, share).deepCopy();
            for (JsonElement e : bean.getAsJsonArray("members")) {
                JsonObject row = e.getAsJsonObject();
                JsonArray loaned = new JsonArray();
                JsonArray unloaned = new JsonArray();
                for (JsonObject o : filter(s, "member_orders", o -> str(o, "member_mobile").equals(str(row, "mobile")))) {
                    (o.has("loaned") && o.get("loaned").getAsBoolean() ? loaned : unloaned).add(o);
                }
                row.add("unloaned_member_orders", unloaned);
                row.add("loaned_member_orders", loaned);
            }
            return bean;
        });
    }

    private static int invitedBy(StoreServer s, String mobile) {
        return filter(s, "members", m -> str(m, "invited_by").equals(mobile)).size();
    }

    private static int limitOf(StoreServer s, String mobile) {
        return intOf(s.user(mobile), "limit_member_quantity", intOf(rules(s), "limit_member_quantity", 0));
    }

    private static void limitLeft(StoreServer s, String mobile) {
        if (invitedBy(s, mobile) >= limitOf(s, mobile)) throw new StoreServer.Fail("1307", "超级会员推荐名额已用完");
    }

    // ---- /v1/partner ----

    private static final List<String> RETREAT = java.util.Arrays.asList("created_retreat", "approved", "rejected", "admin_rejected");

    private static void partners(StoreServer s) {
        s.authed("GET /v1/partner", c -> {
            JsonObject me = s.user(c.user);
            String store = str(me, "store_id");
            String date = c.need("date");
            JsonObject st = Routes.store(s, store);
            int target = intOf(st, "member_limit", 0);
            JsonArray qualify = new JsonArray();
            JsonArray not = new JsonArray();
            JsonArray retreat = new JsonArray();
            List<JsonObject> mine = filter(s, "partners", p -> str(p, "store_id").equals(store));
            for (JsonObject p : mine) {
                if (str(p, "bind_at").substring(0, 7).compareTo(date) > 0) continue;
                JsonObject u = find(s, "users", "user_id", str(p, "user_id"));
                String mobile = str(u, "mobile");
                JsonObject row = new JsonObject();
                row.addProperty("user_id", str(p, "user_id"));
                row.addProperty("name", str(u, "username"));
                row.addProperty("mobile", mobile);
                row.addProperty("avatar", str(u, "avatar"));
                row.addProperty("bind_at", str(p, "bind_at"));
                row.addProperty("sign_at", str(p, "bind_at"));
                int month = filter(s, "members", m -> boundBy(m).equals(mobile) && str(m, "bind_at").startsWith(date)).size();
                row.addProperty("month_quantity", month);
                row.addProperty("total_quantity", filter(s, "members", m -> boundBy(m).equals(mobile)
                        && str(m, "bind_at").substring(0, 7).compareTo(date) <= 0).size());
                for (String k : new String[]{"reason", "remark", "admin_remark"}) row.addProperty(k, str(p, k));
                // the partner's own state unless the store's record of it is further on
                String state = RETREAT.contains(str(p, "state")) ? str(p, "state") : str(u, "state");
                row.addProperty("state", "enabled".equals(state) ? "created" : state);
                (RETREAT.contains(str(p, "state")) ? retreat : month >= target ? qualify : not).add(row);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("user_state", str(me, "state"));
            bean.addProperty("member_limit", target);
            bean.addProperty("partner_quantity", mine.size());
            bean.addProperty("partner_limit", intOf(st, "partner_limit", 0));
            bean.add("qualify_partner_vos", qualify);
            bean.add("not_qualify_partner_vos", not);
            bean.add("cancellation_partner_vos", retreat);
            return bean;
        });
        s.authed("POST /v1/partner", c -> {
            JsonObject me = s.user(c.user);
            String name = c.need("name");
            String mobile = c.need("mobile");
            checkMobile(mobile);
            if (!s.codeMatches(mobile, c.need("captcha"), "bind_partner")) {
                throw new StoreServer.Fail("1004", "验证码错误或已过期");
            }
            JsonObject st = Routes.store(s, str(me, "store_id"));
            if (st == null || !"store_owner".equals(str(me, "role"))) throw new StoreServer.Fail("1308", "只有店主可以绑定合伙人");
            JsonObject u = s.user(mobile);
            if (u != null && !"store_partner".equals(str(u, "role"))) throw new StoreServer.Fail("1309", "该手机号已注册为店主");
            if (u != null && find(s, "partners", "user_id", str(u, "user_id")) != null) {
                throw new StoreServer.Fail("1310", "该手机号已是合伙人");
            }
            if (Routes.count(s, "partners", "store_id", str(st, "id")) >= intOf(st, "partner_limit", 0)) {
                throw new StoreServer.Fail("1311", "合伙人数量已达上限");
            }
            if (u == null) {
                u = new JsonObject();
                u.addProperty("user_id", newId(s, "users", "u13"));
                u.addProperty("mobile", mobile);
                u.addProperty("username", name);
                u.addProperty("password_sha256", "");
                u.addProperty("password_invalid", true);
                u.addProperty("role", "store_partner");
                u.addProperty("state", "enabled");
                u.addProperty("schedule", "");
                u.addProperty("store_configuration_id", str(st, "store_configuration_id"));
                u.addProperty("avatar", "");
                s.db.getAsJsonArray("users").add(u);
            }
            u.addProperty("store_id", str(st, "id"));
            JsonObject p = new JsonObject();
            p.addProperty("id", newId(s, "partners", "p13"));
            p.addProperty("store_id", str(st, "id"));
            p.addProperty("user_id", str(u, "user_id"));
            p.addProperty("bind_at", now());
            p.addProperty("state", "created");
            s.list("partners").add(p);
            s.consumeCode(mobile);
            s.log("partner " + mobile + " bound to " + str(st, "id"));
            return null;
        });
        s.authed("PUT /v1/partner", c -> {
            JsonObject p = partnerOfMine(s, c);
            String reason = c.need("reason");
            if ("created_retreat".equals(str(p, "state")) || "approved".equals(str(p, "state"))) {
                throw new StoreServer.Fail("1312", "该合伙人清退审核中");
            }
            p.addProperty("state", "created_retreat");
            p.addProperty("reason", reason);
            p.addProperty("remark", "");
            p.addProperty("admin_remark", "");
            s.log("partner " + str(p, "user_id") + " retreat: " + reason);
            return null;
        });
        s.authed("DELETE /v1/partner", c -> {
            JsonObject p = partnerOfMine(s, c);
            if (!RETREAT.contains(str(p, "state"))) throw new StoreServer.Fail("1313", "该合伙人不在清退中");
            p.addProperty("state", "created");
            for (String k : new String[]{"reason", "remark", "admin_remark"}) p.addProperty(k, "");
            s.log("partner " + str(p, "user_id") + " retreat cancelled");
            return null;
        });
    }

    private static JsonObject partnerOfMine(StoreServer s, StoreServer.Call c) {
        JsonObject p = find(s, "partners", "user_id", c.need("user_id"));
        if (p == null || !str(p, "store_id").equals(str(s.user(c.user), "store_id"))) {
            throw new StoreServer.Fail("1306", "合伙人不存在");
        }
        return p;
    }

    // ---- /v1/invites: whom the caller recommended ----

    private static void invites(StoreServer s) {
        s.authed("GET /v1/invites", c -> {
            JsonObject me = s.user(c.user);
            String category = c.need("category");
            List<JsonObject> rows = new ArrayList<>();
            if ("recommend_product".equals(category)) {
                for (JsonObject r : filter(s, "product_recommends", r -> str(r, "recommender_id").equals(str(me, "user_id")))) {
                    JsonObject row = r.deepCopy();
                    JsonObject st = Routes.store(s, str(r, "store_id"));
                    JsonObject owner = st == null ? null : find(s, "users", "user_id", str(st, "user_id"));
                    row.addProperty("name", st == null ? "" : str(st, "name"));
                    row.addProperty("store_owner_name", owner == null ? "" : str(owner, "username"));
                    row.addProperty("store_owner_mobile", owner == null ? "" : str(owner, "mobile"));
                    rows.add(row);
                }
            } else if ("store_owner".equals(category) || "store_partner".equals(category)) {
                for (JsonObject u : filter(s, "users", u -> str(u, "inviter_id").equals(str(me, "user_id")) && str(u, "role").equals(category))) {
                    JsonObject st = Routes.store(s, str(u, "store_id"));
                    JsonObject owner = st == null || "store_owner".equals(category) ? null : find(s, "users", "user_id", str(st, "user_id"));
                    JsonObject row = new JsonObject();
                    row.addProperty("nickname", str(u, "username"));
                    row.addProperty("mobile", str(u, "mobile"));
                    row.addProperty("avatar", str(u, "avatar"));
                    row.addProperty("sign_at", str(u, "sign_at"));
                    row.addProperty("state", "enabled".equals(str(u, "state")) ? "created" : str(u, "state"));
                    row.addProperty("name", st == null ? "" : str(st, "name"));
                    row.addProperty("address", st == null ? "" : str(st, "province") + str(st, "city") + str(st, "district") + str(st, "detail"));
                    row.addProperty("ownership", st == null ? "" : str(st, "ownership"));
                    row.addProperty("store_owner_name", owner == null ? "" : str(owner, "username"));
                    row.addProperty("store_owner_mobile", owner == null ? "" : str(owner, "mobile"));
                    row.addProperty("invite_commend_member_amount", u.has("invite_commend_member_amount") ? u.get("invite_commend_member_amount").getAsDouble() : 0);
                    row.add("incomes", u.has("invite_incomes") ? u.get("invite_incomes") : new JsonArray());
                    rows.add(row);
                }
            } else {
                throw new StoreServer.Fail("1001", "不支持的推荐类型：" + category);
            }
            JsonObject bean = new JsonObject();
            bean.add("invite_user_vos", page(c, rows));
            bean.addProperty("quantity", String.valueOf(rows.size()));
            return bean;
        });
    }
}
