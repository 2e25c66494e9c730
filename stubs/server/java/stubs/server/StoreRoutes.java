package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.Routes.now;
import static stubs.server.Routes.str;

/** The calls of the store API replacement for store info, bookings and orders: store details and edit, booking settings and projects, bookings, pick-ups, returns, product recommendation (see ApiService). */
public final class StoreRoutes {

    private StoreRoutes() {
    }

    /** For tests: the record of this list with this id (its "id" or "order_id"), as the server holds it now. */
    public static JsonObject record(StoreServer s, String list, String id) {
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(id) || str(o, "order_id").equals(id)) return o;
        }
        return null;
    }

    /** For tests: whether a file was uploaded under this path (or its address on this server). */
    public static boolean uploaded(StoreServer s, String path) {
        return s.uploads.containsKey(path.replace(s.url() + "files/", ""));
    }

    static void register(StoreServer s) {
        store(s);
        projects(s);
        bookings(s);
        pickUps(s);
        cancellations(s);
        s.authed("GET /v1/home_page/recommend_products", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("recommend_products")) out.add(withUrls(s, e, "image"));
            return out;
        });
        // the screens upload their pictures with a client of their own, which sends no token
    }


    /** The store edit screens' save: the fields sent, kept under the names the settings are read under. */
    static Object editStore(StoreServer s, StoreServer.Call c) {
        JsonObject store = ownStore(s, c);
        JsonObject b = c.body == null ? new JsonObject() : c.body;
        for (String k : new String[]{"name", "province", "city", "district", "detail", "enterprise_name",
                "business_license_no", "legal_person_name", "legal_person_mobile"}) {
            if (b.has(k) && str(b, k).trim().isEmpty()) throw new StoreServer.Fail("1001", "缺少参数：" + k);
        }
        if (b.has("legal_person_mobile") && !str(b, "legal_person_mobile").matches("1\\d{10}")) {
            throw new StoreServer.Fail("1002", "手机号格式不正确");
        }
        if (b.has("booking_window_close") && !str(b, "booking_window_close").matches("[1-9]\\d*")) {
            throw new StoreServer.Fail("1001", "可预约天数不正确");
        }
        // the names the edit sends, and the names the settings are read under
        String[][] names = {{"contact_mobile", "mobile"}, {"store_open_at", "open_at"}, {"store_close_at", "close_at"},
                {"today_reservation", "available_today"}};
        for (String[] n : names) {
            if (b.has(n[0])) b.add(n[1], b.remove(n[0]));
        }
        for (String k : b.keySet()) {
            if (k.equals("id") || k.equals("user_id") || b.get(k).isJsonNull()) continue;
            store.add(k, k.equals("booking_window_close") ? new JsonPrimitive(b.get(k).getAsInt()) : b.get(k));
        }
        s.log("store " + str(store, "id") + " updated: " + b.keySet());
        return store;
    }

    /** The caller's own store (a store owner's); refused for anyone else. */
    private static JsonObject ownStore(StoreServer s, StoreServer.Call c) {
        JsonObject u = s.user(c.user);
        JsonObject store = Routes.store(s, str(u, "store_id"));
        if (store == null || !"store_owner".equals(str(u, "role"))) throw new StoreServer.Fail("1009", "无门店权限");
        return store;
    }

    /** A stored file path as its address on this server; a full address or nothing as it is. */
    private static String url(StoreServer s, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : s.url() + "files/" + path;
    }

    /** An id no record of the list has yet: the prefix and the first free number from the list's size on. */
    private static String newId(StoreServer s, String list, String prefix) {
        int n = s.list(list).size() + 1;
        while (record(s, list, prefix + n) != null) n++;
        return prefix + n;
    }

    /** A copy of the record with these pictures as addresses. */
    private static JsonObject withUrls(StoreServer s, JsonElement e, String... pictures) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        for (String k : pictures) o.addProperty(k, url(s, str(o, k)));
        return o;
    }

    private static JsonObject byId(StoreServer s, String list, String id) {
        for (JsonElement e : s.list(list)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new StoreServer.Fail("1010", "记录不存在");
    }

    /** The page the app asks for (page from 0, page_size), with the total for the envelope. */
    private static JsonArray page(StoreServer.Call c, JsonArray all) {
        int page = Integer.parseInt(c.get("page", "0"));
        int size = Integer.parseInt(c.get("page_size", "10"));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) out.add(all.get(i));
        c.total = all.size();
        return out;
    }

    // ---- /v1/stores: the store's info (StoreDetail), its logo, hours and booking settings (StoreEdit), picture ----

    private static void store(StoreServer s) {
        s.authed("GET /v1/stores", c -> {
            JsonObject bean = ownStore(s, c).deepCopy();
            bean.addProperty("business_license", url(s, str(bean, "business_license")));
            return bean;
        });
        s.authed("PUT /v1/stores", c -> editStore(s, c));
    }

    // ---- /v1/store_service_configuration: booking settings and the store's projects ----

    private static void projects(StoreServer s) {
        s.authed("GET /v1/store_service_configuration", c -> {
            JsonObject store = ownStore(s, c);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", str(store, "id"));
            for (String k : new String[]{"name", "mobile", "open_at", "close_at"}) bean.addProperty(k, str(store, k));
            bean.addProperty("image", url(s, str(store, "image")));
            bean.addProperty("logo", url(s, str(store, "logo")));
            bean.addProperty("address", str(store, "province") + str(store, "city") + str(store, "district") + str(store, "detail"));
            for (String k : new String[]{"available_today", "booking_auto_confirmed", "booking_window_close"}) {
                if (store.has(k)) bean.add(k, store.get(k));
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("store_services")) {
                if (str(e.getAsJsonObject(), "store_id").equals(str(store, "id"))) list.add(withUrls(s, e, "image"));
            }
            bean.add("store_service_list", list);
            return bean;
        });
        s.authed("POST /v1/store_service_configuration", c -> {
            JsonObject store = ownStore(s, c);
            if (!c.need("store_id").equals(str(store, "id"))) throw new StoreServer.Fail("1009", "无门店权限");
            c.need("name");
            c.need("image");
            c.need("counter");
            if (Integer.parseInt(c.get("duration", "0")) <= 0) throw new StoreServer.Fail("1001", "缺少参数：duration");
            JsonObject p;
            if (c.params.containsKey("id")) {
                p = byId(s, "store_services", c.need("id"));
                if (!str(p, "store_id").equals(str(store, "id"))) throw new StoreServer.Fail("1010", "记录不存在");
            } else {
                p = new JsonObject();
                p.addProperty("id", newId(s, "store_services", "sv"));
                s.list("store_services").add(p);
            }
            for (String k : new String[]{"store_id", "name", "description", "counter", "image"}) p.addProperty(k, c.get(k, ""));
            p.addProperty("duration", Integer.parseInt(c.get("duration", "0")));
            s.log("project " + str(p, "id") + " saved: " + str(p, "name"));
            return null;
        });
        s.authed("DELETE /v1/store_service_configuration", c -> {
            JsonObject store = ownStore(s, c);
            JsonObject p = byId(s, "store_services", c.need("id"));
            if (!str(p, "store_id").equals(str(store, "id"))) throw new StoreServer.Fail("1010", "记录不存在");
            s.list("store_services").remove(p);
            s.log("project " + str(p, "id") + " deleted");
            return null;
        });
    }

    // ---- /v1/store_service_order: the store's bookings ----

    private static void bookings(StoreServer s) {
        s.authed("GET /v1/store_service_order", c -> {
            JsonObject store = ownStore(s, c);
            String state = c.get("state", "");
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("service_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "store_id").equals(str(store, "id")) && (state.isEmpty() || str(o, "state").equals(state))) {
                    all.add(withUrls(s, o, "member_image", "store_service_image"));
                }
            }
            return page(c, all);
        });
        s.authed("PUT /v1/store_service_order", c -> {
            JsonObject store = ownStore(s, c);
            JsonObject o = byId(s, "service_orders", c.need("id"));
            if (!str(o, "store_id").equals(str(store, "id"))) throw new StoreServer.Fail("1010", "记录不存在");
            String state = c.need("state");
            String was = str(o, "state");
            boolean arrived = !str(o, "arrive_at").isEmpty();
            // 1111: the booking has moved on meanwhile; the app reloads its list on this code
            if ("confirmed".equals(state) && "created".equals(was)) {
                o.addProperty("state", "confirmed");
            } else if ("arrived".equals(state) && "confirmed".equals(was) && !arrived) {
                o.addProperty("arrive_at", now());
            } else if ("cancelled".equals(state) && ("created".equals(was) || "confirmed".equals(was) && !arrived)) {
                o.addProperty("reason", c.need("reason"));
                o.addProperty("state", "cancelled");
                o.addProperty("remark", "门店取消");
            } else {
                throw new StoreServer.Fail("1111", "预约状态已变更，请刷新");
            }
            s.log("booking " + str(o, "id") + ": " + was + " -> " + state);
            return null;
        });
    }

    // ---- /v1/orders/pick_up: a partner's pick-up requests, confirmed by the store owner ----

    private static JsonObject goods(StoreServer s, String mobile) {
        for (JsonElement e : s.list("pick_up_goods")) {
            if (str(e.getAsJsonObject(), "mobile").equals(mobile)) return e.getAsJsonObject();
        }
        throw new StoreServer.Fail("1009", "没有可自提的商品");
    }

    private static void pickUps(StoreServer s) {
        s.authed("GET /v1/orders/store/pick_up", c -> {
            JsonObject store = ownStore(s, c);
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("pick_up_orders")) {
                if (str(e.getAsJsonObject(), "store_id").equals(str(store, "id"))) all.add(e);
            }
            return page(c, all);
        });
        s.authed("GET /v1/orders/pick_up", c -> {
            JsonObject u = s.user(c.user);
            JsonObject g = goods(s, c.user);
            JsonObject store = Routes.store(s, str(u, "store_id"));
            JsonObject bean = new JsonObject();
            bean.addProperty("store_name", str(store, "name"));
            bean.addProperty("address", str(store, "province") + str(store, "city") + str(store, "district") + str(store, "detail"));
            bean.addProperty("product_name", str(g, "product_name"));
            bean.addProperty("image", url(s, str(g, "image")));
            bean.addProperty("end_at", str(g, "end_at"));
            bean.add("quantity", g.get("quantity"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("pick_up_orders")) {
                if (str(e.getAsJsonObject(), "partner_mobile").equals(c.user)) list.add(e);
            }
            bean.add("pick_up_order_item_list", list);
            return bean;
        });
        s.authed("POST /v1/orders/pick_up", c -> {
            JsonObject u = s.user(c.user);
            JsonObject g = goods(s, c.user);
            int n;
            try {
                n = Integer.parseInt(c.need("quantity"));
            } catch (NumberFormatException e) {
                throw new StoreServer.Fail("1001", "自提数量不正确");
            }
            if (n <= 0 || n > g.get("quantity").getAsInt()) throw new StoreServer.Fail("1012", "自提数量超出可自提数量");
            g.addProperty("quantity", g.get("quantity").getAsInt() - n);
            JsonObject o = new JsonObject();
            o.addProperty("order_id", newId(s, "pick_up_orders", "po"));
            o.addProperty("store_id", str(u, "store_id"));
            o.addProperty("partner_name", str(u, "username"));
            o.addProperty("partner_mobile", c.user);
            o.addProperty("quantity", n);
            o.addProperty("created_at", now());
            o.addProperty("state", "created");
            // the newest first, as the lists show them
            JsonArray orders = new JsonArray();
            orders.add(o);
            orders.addAll(s.list("pick_up_orders"));
            s.db.add("pick_up_orders", orders);
            s.log("pick-up " + str(o, "order_id") + " of " + n + " by " + c.user);
            return null;
        });
        s.authed("PUT /v1/orders/pick_up/state", c -> {
            JsonObject o = null;
            for (JsonElement e : s.list("pick_up_orders")) {
                if (str(e.getAsJsonObject(), "order_id").equals(c.need("id"))) o = e.getAsJsonObject();
            }
            if (o == null) throw new StoreServer.Fail("1010", "记录不存在");
            String state = c.need("state");
            JsonObject u = s.user(c.user);
            boolean owner = "store_owner".equals(str(u, "role")) && str(u, "store_id").equals(str(o, "store_id"));
            if ("confirmed".equals(state) ? !owner : !"closed".equals(state) || !str(o, "partner_mobile").equals(c.user)) {
                throw new StoreServer.Fail("1009", "无权操作该自提申请");
            }
            if (!"created".equals(str(o, "state"))) throw new StoreServer.Fail("1013", "该自提申请已处理");
            o.addProperty("state", state);
            o.addProperty("confirmed".equals(state) ? "confirm_at" : "close_at", now());
            if ("closed".equals(state)) {
                JsonObject g = goods(s, c.user);
                g.addProperty("quantity", g.get("quantity").getAsInt() + o.get("quantity").getAsInt());
            }
            s.log("pick-up " + str(o, "order_id") + " " + state);
            return null;
        });
    }

    // ---- /v1/store_partner_cancellation: the store ends a partner's cooperation, the partner agrees or refuses ----

    private static JsonObject cancellation(StoreServer s, StoreServer.Call c, String id) {
        JsonObject r = byId(s, "cancellations", id);
        JsonObject u = s.user(c.user);
        boolean owner = "store_owner".equals(str(u, "role")) && str(u, "store_id").equals(str(r, "store_id"));
        if (!owner && !str(r, "partner_mobile").equals(c.user)) throw new StoreServer.Fail("1010", "记录不存在");
        return r;
    }

    private static void cancellations(StoreServer s) {
        s.authed("GET /v1/store_partner_cancellation/*", c -> {
            JsonObject r = cancellation(s, c, c.tail).deepCopy();
            JsonObject store = Routes.store(s, str(r, "store_id"));
            JsonObject vo = new JsonObject();
            for (String k : new String[]{"name", "province", "city", "district", "detail", "legal_person_name", "legal_person_mobile"}) {
                vo.addProperty(k, str(store, k));
            }
            r.add("store_vo", vo);
            return r;
        });
        s.authed("PUT /v1/store_partner_cancellation/approved", c -> answer(s, c, "approved"));
        s.authed("PUT /v1/store_partner_cancellation/rejected", c -> answer(s, c, "rejected"));
    }

    /** The partner's answer, once, while the request waits for it. */
    private static Object answer(StoreServer s, StoreServer.Call c, String state) {
        JsonObject r = cancellation(s, c, c.need("id"));
        if (!str(r, "partner_mobile").equals(c.user)) throw new StoreServer.Fail("1009", "无权操作");
        if (!"created".equals(str(r, "state"))) throw new StoreServer.Fail("1013", "该清退申请已处理");
        if ("rejected".equals(state)) r.addProperty("remark", c.need("remark"));
        r.addProperty("state", state);
        s.log("cancellation " + str(r, "id") + " " + state + " by " + c.user);
        return null;
    }
}
