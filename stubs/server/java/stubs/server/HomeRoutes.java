package stubs.server;

import static stubs.server.Routes.now;
import static stubs.server.Routes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/** The calls of the store API replacement for the home and everyday screens: main screen by role, settings, messages, turnovers, profit, cost reports, the BD partner's stores (see ApiService). */
public final class HomeRoutes {

    /** The cost fields of a store cost report, summed into the month's store cost. */
    private static final String[] COSTS = {"rent", "employee_salary", "employee_insurance", "water_power_gas_bill",
            "networking_bill", "telephone_bill", "extra"};

    private HomeRoutes() {
    }

    static void register(StoreServer s) {
        home(s);
        settings(s);
        messages(s);
        turnover(s);
        storeCost(s);
        staff(s);
    }


    private static double num(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : 0;
    }

    /** The records of a list whose field holds the value. */
    private static List<JsonObject> where(StoreServer s, String list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) if (str(e.getAsJsonObject(), field).equals(value)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject byId(StoreServer s, String list, String id) {
        List<JsonObject> found = where(s, list, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** One page (0-based) of the records, with the total count for the envelope. */
    private static JsonArray page(StoreServer.Call c, List<JsonObject> all) {
        int page = Integer.parseInt(c.need("page"));
        int size = Integer.parseInt(c.need("page_size"));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) out.add(all.get(i));
        c.total = all.size();
        return out;
    }

    private static String storeId(StoreServer s, String mobile) {
        return str(s.user(mobile), "store_id");
    }

    // ---- /v1/home_page: the user, the store, the income summary, the express parcel, the bookings waiting ----

    private static void home(StoreServer s) {
        s.authed("GET /v1/home_page", c -> {
            JsonObject u = s.user(c.user);
            JsonObject home = new JsonObject();
            for (String k : new String[]{"user_id", "username", "mobile", "avatar", "role", "state", "schedule", "expire_at"}) {
                home.addProperty(k, str(u, k));
            }
            String storeId = str(u, "store_id");
            JsonObject store = Routes.store(s, storeId);
            home.add("store", store);
            home.add("user_income_summary", u.get("income"));
            home.add("enterprise", u.get("enterprise"));
            // the store's month figure, as its owner's account holds it
            JsonObject owner = u;
            if (store != null && !u.has("monthly_amount")) {
                for (JsonObject o : where(s, "users", "user_id", str(store, "user_id"))) owner = o;
            }
            home.addProperty("monthly_amount", num(owner, "monthly_amount"));
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            double online = 0;
            for (JsonObject o : where(s, "mall_orders", "store_id", storeId)) {
                if (str(o, "confirm_at").startsWith(month)) online += num(o, "amount");
            }
            home.addProperty("monthly_online_amount", online);
            home.addProperty("member_number", String.valueOf(Routes.count(s, "members", "store_id", storeId)));
            home.addProperty("partner_number", String.valueOf(Routes.count(s, "partners", "store_id", storeId)));
            boolean unread = false;
            for (JsonObject m : where(s, "messages", "mobile", c.user)) unread |= str(m, "read_at").isEmpty();
            home.addProperty("has_message", unread);
            boolean unconfirmed = false;
            for (JsonObject b : where(s, "service_orders", "store_id", storeId)) {
                // the owner's bookings: the list the notice opens is the owner's
                unconfirmed |= !storeId.isEmpty() && "store_owner".equals(str(u, "role")) && "created".equals(str(b, "state"));
            }
            home.addProperty("unconfirmed", unconfirmed);
            for (JsonObject e : where(s, "order_expresses", "mobile", c.user)) {
                if (!"received".equals(str(e, "state"))) home.add("order_express", e);
            }
            return home;
        });
        s.authed("PUT /v1/home_page/receive_express", c -> {
            JsonObject e = byId(s, "order_expresses", c.need("id"));
            if (e == null || !str(e, "mobile").equals(c.user)) throw new StoreServer.Fail("1404", "包裹不存在");
            if (!"shipped".equals(str(e, "state"))) throw new StoreServer.Fail("1409", "包裹尚未发货");
            e.addProperty("state", "received");
            e.addProperty("received_at", now());
            s.log("express " + str(e, "id") + " received by " + c.user);
            return null;
        });
        // the month's figures of the caller's store; its schedule follows the month's cost report
        s.authed("GET /v1/store_settlement_monthly", c -> {
            String storeId = storeId(s, c.user);
            int year = Integer.parseInt(c.need("year"));
            int month = Integer.parseInt(c.need("month"));
            JsonObject m = new JsonObject();
            for (JsonObject f : where(s, "settlements", "store_id", storeId)) {
                if (num(f, "year") == year && num(f, "month") == month) m = f.deepCopy();
            }
            m.addProperty("year", year);
            m.addProperty("month", month);
            JsonObject cost = cost(s, storeId, year, month);
            if (cost == null) {
                m.addProperty("schedule", "uncommitted");
                return m;
            }
            String state = str(cost, "state");
            m.addProperty("schedule", "created".equals(state) ? "auditing" : state);
            m.addProperty("store_cost_id", str(cost, "id"));
            m.add("store_cost_vo", cost);
            double total = 0;
            for (String k : COSTS) total += num(cost, k);
            m.addProperty("store_cost", total);
            return m;
        });
    }

    // ---- settings: avatar ----

    private static void settings(StoreServer s) {
        s.authed("PUT /v1/mall/user/avatar", c -> {
            c.need("file_name");
            JsonObject file = Routes.saved(s, c.need("category"), Routes.base64(c.need("image_base64")));
            s.user(c.user).addProperty("avatar", str(file, "url"));
            return str(file, "url");
        });
    }

    // ---- /v1/message: the caller's messages, newest first ----

    private static void messages(StoreServer s) {
        s.authed("GET /v1/message", c -> {
            List<JsonObject> mine = where(s, "messages", "mobile", c.user);
            mine.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
            return page(c, mine);
        });
        s.authed("PUT /v1/message/read", c -> {
            JsonObject m = byId(s, "messages", c.need("id"));
            if (m == null || !str(m, "mobile").equals(c.user)) throw new StoreServer.Fail("1404", "消息不存在");
            if (str(m, "read_at").isEmpty()) m.addProperty("read_at", now());
            return null;
        });
    }

    // ---- turnovers and income ----

    private static void turnover(StoreServer s) {
        s.authed("GET /v1/business_volume/online", c -> {
            String prefix = String.format("%s-%02d", c.need("year"), Integer.parseInt(c.need("month")));
            JsonObject out = new JsonObject();
            JsonArray orders = new JsonArray();
            double amount = 0;
            for (JsonObject o : where(s, "mall_orders", "store_id", storeId(s, c.user))) {
                if (!str(o, "confirm_at").startsWith(prefix)) continue;
                orders.add(o);
                amount += num(o, "amount");
            }
            out.addProperty("amount", amount);
            out.addProperty("order_count", orders.size());
            out.add("orders", orders);
            return out;
        });
        s.authed("GET /v1/business_volume/youzan_history", c -> {
            TreeMap<Integer, JsonObject> years = new TreeMap<>();
            for (JsonObject t : where(s, "store_turnovers", "store_id", storeId(s, c.user))) {
                JsonObject y = years.computeIfAbsent(-t.get("year").getAsInt(), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("year", String.valueOf(-k));
                    o.addProperty("amount", 0.0);
                    o.add("youzan_store_cost_monthlies", new JsonArray());
                    return o;
                });
                y.addProperty("amount", num(y, "amount") + num(t, "amount"));
                JsonObject m = new JsonObject();
                m.addProperty("month", str(t, "month"));
                m.addProperty("amount", num(t, "amount"));
                y.getAsJsonArray("youzan_store_cost_monthlies").add(m);
            }
            JsonArray out = new JsonArray();
            years.values().forEach(out::add);
            return out;
        });
        // the caller's income records in one state (paid: in transit, created: unsettled, settled), by month
        s.authed("GET /v1/user_income", c -> {
            String state = c.need("category");
            String date = c.get("date", "");
            List<JsonObject> found = new ArrayList<>();
            double amount = 0;
            for (JsonObject i : where(s, "user_incomes", "mobile", c.user)) {
                if (!state.equals(str(i, "state")) || !str(i, "account_at").startsWith(date)) continue;
                found.add(i);
                amount += num(i, "amount");
            }
            found.sort((a, b) -> str(b, "account_at").compareTo(str(a, "account_at")));
            JsonObject out = new JsonObject();
            out.addProperty("amount", amount);
            out.add("user_income_vos", page(c, found));
            return out;
        });
    }

    // ---- /v1/store_cost: the store's monthly cost report, audited by the back office ----

    private static JsonObject cost(StoreServer s, String storeId, int year, int month) {
        return ofMonth(s, "store_costs", storeId, year, month);
    }

    /** The record of a store's month in a list. */
    private static JsonObject ofMonth(StoreServer s, String list, String storeId, int year, int month) {
        for (JsonObject o : where(s, list, "store_id", storeId)) {
            if (num(o, "year") == year && num(o, "month") == month) return o;
        }
        return null;
    }

    private static void storeCost(StoreServer s) {
        s.authed("POST /v1/store_cost", c -> {
            JsonObject u = s.user(c.user);
            if (!"store_owner".equals(str(u, "role"))) throw new StoreServer.Fail("1403", "仅店主可申报门店成本");
            int year = Integer.parseInt(c.need("year"));
            int month = Integer.parseInt(c.need("month"));
            for (String k : COSTS) c.need(k);
            c.need("employee_quantity");
            JsonObject cost = cost(s, str(u, "store_id"), year, month);
            if (cost != null && !"rejected".equals(str(cost, "state"))) {
                throw new StoreServer.Fail("1409", "本月门店成本已申报");
            }
            if (cost == null) {
                cost = new JsonObject();
                cost.addProperty("id", "sc9" + String.format("%02d", s.list("store_costs").size() + 1));
                cost.addProperty("store_id", str(u, "store_id"));
                s.list("store_costs").add(cost);
            }
            cost.addProperty("year", String.valueOf(year));
            cost.addProperty("month", String.valueOf(month));
            for (String k : COSTS) cost.addProperty(k, Double.parseDouble(c.need(k)));
            cost.addProperty("employee_quantity", Integer.parseInt(c.need("employee_quantity")));
            cost.addProperty("memo", c.get("memo", ""));
            cost.addProperty("state", "created");
            cost.addProperty("remark", "");
            s.log("store cost " + str(cost, "id") + " for " + year + "-" + month + " submitted by " + c.user);
            JsonObject id = new JsonObject();
            id.addProperty("id", str(cost, "id"));
            return id;
        });
        s.authed("GET /v1/store_cost/*", c -> {
            JsonObject cost = byId(s, "store_costs", c.tail);
            if (cost == null || !str(cost, "store_id").equals(storeId(s, c.user))) {
                throw new StoreServer.Fail("1404", "成本申报不存在");
            }
            return cost;
        });
    }

    /** A field of a record of a seed list, as the server now holds it (for tests). */
    public static String field(StoreServer s, String list, String id, String name) {
        synchronized (s) {
            JsonObject o = byId(s, list, id);
            return o == null ? null : str(o, name);
        }
    }

    /** Sets a field of a record of a seed list, e.g. the day an order was confirmed (for tests). */
    public static void set(StoreServer s, String list, String id, String name, String value) {
        synchronized (s) {
            byId(s, list, id).addProperty(name, value);
        }
    }

    /** The figures of a settlement and an approved copy of a cost report, put on another month of their store (for tests). */
    public static void settleMonth(StoreServer s, String settlementId, String costId, int year, int month) {
        synchronized (s) {
            JsonObject cost = byId(s, "store_costs", costId);
            String store = str(cost, "store_id");
            copy(s, "settlements", byId(s, "settlements", settlementId), store, year, month);
            copy(s, "store_costs", cost, store, year, month).addProperty("state", "approved");
        }
    }

    /** The record's fields on the store's record of that month, which is added when missing. */
    private static JsonObject copy(StoreServer s, String list, JsonObject from, String store, int year, int month) {
        JsonObject to = ofMonth(s, list, store, year, month);
        if (to == null) {
            to = new JsonObject();
            to.addProperty("id", list.substring(0, 2) + "9" + year + month);
            s.list(list).add(to);
        }
        for (String k : from.keySet()) if (!k.equals("id")) to.add(k, from.get(k).deepCopy());
        to.addProperty("year", String.valueOf(year));
        to.addProperty("month", String.valueOf(month));
        return to;
    }

    /** The back office's audit of a cost report: approved, or rejected with a remark (for tests). */
    public static void auditCost(StoreServer s, String id, String state, String remark) {
        synchronized (s) {
            JsonObject cost = byId(s, "store_costs", id);
            cost.addProperty("state", state);
            cost.addProperty("remark", remark);
        }
    }

    // ---- the staff's (BD's) stores and their partners ----

    private static void staff(StoreServer s) {
        s.authed("GET /v1/stores/page", c -> {
            if (!"staff".equals(str(s.user(c.user), "role"))) throw new StoreServer.Fail("1403", "无权查看门店列表");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : where(s, "stores", "bd_mobile", c.user)) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"id", "name", "province", "city", "district", "detail", "created_at", "state"}) {
                    r.addProperty(k, str(st, k));
                }
                r.addProperty("username", str(st, "legal_person_name"));
                r.addProperty("mobile", str(st, "legal_person_mobile"));
                r.addProperty("partner_quantity", Routes.count(s, "partners", "store_id", str(st, "id")));
                r.addProperty("max_partner_quantity", num(st, "max_partner_quantity"));
                rows.add(r);
            }
            return page(c, rows);
        });
        s.authed("GET /v1/partner/*", c -> {
            JsonObject st = Routes.store(s, c.tail);
            JsonObject u = s.user(c.user);
            if (st == null || !(c.user.equals(str(st, "bd_mobile")) || c.tail.equals(str(u, "store_id")))) {
                throw new StoreServer.Fail("1404", "门店不存在");
            }
            JsonArray out = new JsonArray();
            where(s, "partners", "store_id", c.tail).forEach(out::add);
            return out;
        });
    }
}
