package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;

import static stubs.server.Routes.str;

/**
 * The calls of the store API replacement for store registration: invitation codes, StoreRegister1-4, payments and
 * the audit (see ApiService). A registrant's user record keeps the step reached ("schedule", as the login answers
 * it): store_input -> store_pay -> store_deposit_pay -> "" for a store owner, partner_pay -> "" for a partner; an
 * offline order goes to offline_store_audit / offline_partner_audit until the audit (held on the order) confirms it.
 * Payments stay unpaid: only setPaid (a test's own call) pays one.
 */
public final class RegistrationRoutes {

    /** Payment states as the app reads them (30: paid). */
    private static final int UNPAID = 10;
    private static final int PAYING = 20;
    private static final int PAID = 30;
    private static final SecureRandom RANDOM = new SecureRandom();

    private RegistrationRoutes() {
    }

    static void register(StoreServer s) {
        invite(s);
        areas(s);
        stores(s);
        orders(s);
        payments(s);
        audit(s);
    }

    // ---- the invitation and the first step ----

    private static void invite(StoreServer s) {
        s.open("GET /v1/user/check", c -> {
            inviter(s, c.need("user_id"));
            return null;
        });
        s.open("POST /v1/session/register", c -> {
            String mobile = c.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new StoreServer.Fail("1002", "手机号格式不正确");
            if (s.user(mobile) != null) throw new StoreServer.Fail("1009", "该手机号已注册");
            if (!s.codeMatches(mobile, c.need("captcha"), "register")) {
                throw new StoreServer.Fail("1004", "验证码错误或已过期");
            }
            String role = c.need("role");
            if (!role.equals("store_owner") && !role.equals("store_partner")) {
                throw new StoreServer.Fail("1001", "不支持的注册类型：" + role);
            }
            JsonObject inviter = inviter(s, c.need("invite_user_id"));
            boolean partner = role.equals("store_partner");
            JsonObject u = new JsonObject();
            u.addProperty("user_id", newId(s, "users", "user_id", "u"));
            u.addProperty("mobile", mobile);
            u.addProperty("username", c.need("username"));
            u.addProperty("password_sha256", "");
            u.addProperty("password_invalid", false);
            u.addProperty("role", role);
            u.addProperty("state", "enabled");
            u.addProperty("schedule", partner ? "partner_pay" : "store_input");
            u.addProperty("store_configuration_id", partner ? str(configuration(s, "partner", ""), "id") : "");
            u.addProperty("store_id", "");
            u.addProperty("avatar", "");
            u.addProperty("invite_user_id", str(inviter, "user_id"));
            u.addProperty("province", partner ? c.need("province") : c.get("province", ""));
            u.addProperty("city", partner ? c.need("city") : c.get("city", ""));
            u.addProperty("district", partner ? c.need("district") : c.get("district", ""));
            u.addProperty("contract_signed", Boolean.parseBoolean(c.need("contract_signed")));
            s.list("users").add(u);
            s.consumeCode(mobile);
            s.log("registered " + mobile + " as " + role + ", invited by " + str(inviter, "user_id"));
            JsonObject bean = new JsonObject();
            bean.addProperty("token", s.newSession(mobile));
            return bean;
        });
    }

    private static JsonObject inviter(StoreServer s, String userId) {
        JsonObject u = find(s, "users", "user_id", userId);
        if (u == null || !str(u, "state").equals("enabled") || !str(u, "schedule").isEmpty()) {
            throw new StoreServer.Fail("1010", "邀请码无效");
        }
        return u;
    }

    // ---- places: province -> city -> district (asked before a registrant has a token) ----

    private static void areas(StoreServer s) {
        s.open("GET /v1/areas/province", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : s.list("areas")) out.add(named(str(p.getAsJsonObject(), "name")));
            return out;
        });
        s.open("GET /v1/areas/city", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement city : province(s, c.need("province")).getAsJsonArray("cities")) {
                out.add(named(str(city.getAsJsonObject(), "name")));
            }
            return out;
        });
        s.open("GET /v1/areas/district", c -> {
            String name = c.need("city");
            for (JsonElement city : province(s, c.need("province")).getAsJsonArray("cities")) {
                if (!str(city.getAsJsonObject(), "name").equals(name)) continue;
                JsonArray out = new JsonArray();
                for (JsonElement d : city.getAsJsonObject().getAsJsonArray("districts")) out.add(named(d.getAsString()));
                return out;
            }
            throw new StoreServer.Fail("1011", "没有这个城市：" + name);
        });
    }

    private static JsonObject province(StoreServer s, String name) {
        JsonObject p = find(s, "areas", "name", name);
        if (p == null) throw new StoreServer.Fail("1011", "没有这个省份：" + name);
        return p;
    }

    private static JsonObject named(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }

    // ---- the store step: configurations, the store, its licence ----

    private static void stores(StoreServer s) {
        s.authed("GET /v1/store_configuration", c -> {
            JsonArray normal = new JsonArray();
            JsonArray valueAdded = new JsonArray();
            for (JsonElement e : s.list("store_configurations")) {
                JsonObject conf = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", str(conf, "id"));
                o.addProperty("partner_quantity", conf.get("partner_quantity").getAsInt());
                o.addProperty("admin_id", str(conf, "admin_id"));
                if (str(conf, "kind").equals("normal")) {
                    o.addProperty("business_area", str(conf, "business_area"));
                    o.addProperty("partner_customer_quantity", conf.get("partner_customer_quantity").getAsInt());
                    normal.add(o);
                } else if (str(conf, "kind").equals("value_added")) {
                    o.addProperty("name", str(conf, "name"));
                    valueAdded.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("normal_store_configurations", normal);
            out.add("value_added_store_configurations", valueAdded);
            return out;
        });
        s.authed("POST /v1/stores", c -> {
            JsonObject u = registrant(s, c.user, "store_input");
            String type = c.need("service_type");
            if (!type.equals("normal") && !type.equals("value_added")) {
                throw new StoreServer.Fail("1001", "不支持的服务类型：" + type);
            }
            JsonObject conf = configuration(s, type, c.need("store_configuration_id"));
            boolean verified = Boolean.parseBoolean(c.get("location_verified", "false"));
            String[] fields = {"name", "province", "city", "district", "detail", "enterprise_name",
                    "business_license_no", "legal_person_name", "legal_person_mobile", "business_license"};
            // a store that is there already gives all of it; one still to come gives none
            for (String k : fields) if (verified) c.need(k);
            if (verified && !s.uploads.containsKey(c.need("business_license"))) {
                throw new StoreServer.Fail("1012", "营业执照未上传");
            }
            JsonObject store = Routes.store(s, str(u, "store_id"));
            if (store == null) {
                store = new JsonObject();
                store.addProperty("id", newId(s, "stores", "id", "s"));
                store.addProperty("user_id", str(u, "user_id"));
                s.list("stores").add(store);
            }
            store.addProperty("store_configuration_id", str(conf, "id"));
            store.addProperty("service_type", type);
            store.addProperty("business_area", type.equals("normal") ? Integer.parseInt(str(conf, "business_area")) : 0);
            store.addProperty("value_added_product_name", type.equals("value_added") ? str(conf, "name") : "");
            store.addProperty("location_verified", verified);
            for (String k : fields) store.addProperty(k, verified ? c.need(k) : "");
            store.addProperty("contract_signed", flag(u, "contract_signed"));
            store.addProperty("state", "registering");
            u.addProperty("store_id", str(store, "id"));
            u.addProperty("store_configuration_id", str(conf, "id"));
            u.addProperty("schedule", "store_pay");
            s.log("store " + str(store, "id") + " of " + c.user + ": " + str(conf, "id") + " " + type);
            return null;
        });
        // the registration screens upload with a client of their own, which sends no token
    }

    /** The caller, who must be at one of these registration steps. */
    private static JsonObject registrant(StoreServer s, String mobile, String... schedules) {
        JsonObject u = s.user(mobile);
        for (String step : schedules) if (str(u, "schedule").equals(step)) return u;
        throw new StoreServer.Fail("1013", "当前注册步骤不能进行此操作");
    }

    /** A configuration of this kind (normal, value_added, partner) by id; for a partner the one there is. */
    private static JsonObject configuration(StoreServer s, String kind, String id) {
        for (JsonElement e : s.list("store_configurations")) {
            JsonObject conf = e.getAsJsonObject();
            if (str(conf, "kind").equals(kind) && (kind.equals("partner") || str(conf, "id").equals(id))) return conf;
        }
        throw new StoreServer.Fail("1014", "门店配置不存在");
    }

    // ---- orders: the contract (step 3), online or offline, and the deposit (step 4) ----

    private static void orders(StoreServer s) {
        s.authed("GET /v1/orders/order_product", c -> {
            JsonObject u = s.user(c.user);
            JsonObject conf = userConfiguration(s, u, c.get("store_configuration_id", ""));
            boolean deposit = c.get("schedule", "").equals("deposit");
            JsonObject out = new JsonObject();
            for (String k : new String[]{"product_id", "product_sku_id", "product_name", "product_sku",
                    "deposit_product_id", "deposit_product_sku_id", "deposit_product_name", "deposit_product_sku"}) {
                out.addProperty(k, str(conf, k));
            }
            out.addProperty("product_price", conf.get("price").getAsDouble());
            out.addProperty("deposit_price", conf.get("deposit_price").getAsDouble());
            out.addProperty("price", conf.get(deposit ? "deposit_price" : "price").getAsDouble());
            return out;
        });
        s.authed("POST /v1/orders", c -> {
            JsonObject u = s.user(c.user);
            boolean partner = str(u, "role").equals("store_partner");
            JsonObject conf = userConfiguration(s, u, c.get("store_configuration_id", ""));
            JsonObject order = new JsonObject();
            order.addProperty("id", newId(s, "registration_orders", "id", "o"));
            order.addProperty("registrant", c.user);
            order.addProperty("store_configuration_id", str(conf, "id"));
            JsonArray items = new JsonArray();
            if (!c.params.containsKey("business")) {
                // the deposit, asked by the configuration alone
                registrant(s, c.user, "store_deposit_pay");
                order.addProperty("kind", "deposit");
                order.addProperty("business", "online");
                order.addProperty("amount", conf.get("deposit_price").getAsDouble());
                items.add(item(str(conf, "deposit_product_name")));
            } else {
                registrant(s, c.user, partner ? "partner_pay" : "store_pay",
                        partner ? "offline_partner_audit" : "offline_store_audit");
                JsonObject pending = lastOffline(s, c.user);
                if (pending != null && str(pending, "audit_state").equals("created")) {
                    throw new StoreServer.Fail("1013", "订单审核中");
                }
                String business = c.need("business");
                boolean offline = business.equals("offline");
                if (!offline && !business.equals("online")) throw new StoreServer.Fail("1001", "不支持的支付方式：" + business);
                order.addProperty("kind", "contract");
                order.addProperty("business", business);
                for (String k : new String[]{"name", "mobile", "province", "city", "district", "detail"}) {
                    // a store owner gives the shipping address; a partner has nothing shipped
                    order.addProperty(k, partner ? c.get(k, "") : c.need(k));
                }
                order.addProperty("store_id", partner && offline ? c.need("store_id") : c.get("store_id", ""));
                if (partner && offline && Routes.store(s, str(order, "store_id")) == null) {
                    throw new StoreServer.Fail("1015", "门店不存在");
                }
                double amount = conf.get("price").getAsDouble();
                items.add(item(str(conf, "product_name")));
                if (offline) {
                    // paid by transfer at once: the contract and the deposit
                    amount += conf.get("deposit_price").getAsDouble();
                    if (conf.get("deposit_price").getAsDouble() > 0) items.add(item(str(conf, "deposit_product_name")));
                    JsonElement images = c.body == null ? null : c.body.get("images");
                    if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0
                            || images.getAsJsonArray().size() > 3) {
                        throw new StoreServer.Fail("1016", "请上传1-3张支付凭证");
                    }
                    for (JsonElement i : images.getAsJsonArray()) {
                        if (!s.uploads.containsKey(i.getAsString())) throw new StoreServer.Fail("1017", "支付凭证未上传");
                    }
                    order.add("images", images);
                    order.addProperty("audit_state", "created");
                    order.addProperty("audit_remark", "");
                    u.addProperty("schedule", partner ? "offline_partner_audit" : "offline_store_audit");
                }
                order.addProperty("amount", amount);
            }
            order.add("order_items", items);
            order.addProperty("state", "created");
            s.list("registration_orders").add(order);
            s.log("order " + str(order, "id") + " of " + c.user + ": " + str(order, "kind") + " "
                    + str(order, "business") + " " + str(order, "amount"));
            JsonObject out = new JsonObject();
            out.addProperty("order_id", str(order, "id"));
            return out;
        });
    }

    /** The configuration asked for, else the one the user registers with. */
    private static JsonObject userConfiguration(StoreServer s, JsonObject u, String id) {
        JsonObject conf = find(s, "store_configurations", "id", id.isEmpty() ? str(u, "store_configuration_id") : id);
        if (conf == null) throw new StoreServer.Fail("1014", "门店配置不存在");
        return conf;
    }

    private static JsonObject item(String productName) {
        JsonObject o = new JsonObject();
        o.addProperty("product_name", productName);
        return o;
    }

    // ---- payments: made for an order, sent to the payment service, asked after ----

    private static void payments(StoreServer s) {
        s.authed("POST /v1/payments", c -> {
            JsonObject order = find(s, "registration_orders", "id", c.need("id"));
            if (order == null || !str(order, "registrant").equals(c.user)) {
                throw new StoreServer.Fail("1018", "订单不存在");
            }
            if (!str(order, "state").equals("created") || !str(order, "business").equals("online")) {
                throw new StoreServer.Fail("1019", "订单不能支付");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", newId(s, "order_payments", "id", "p"));
            p.addProperty("order_id", str(order, "id"));
            p.addProperty("mobile", c.user);
            p.add("pay_from", s.db.get("pay_from").deepCopy());
            p.addProperty("tx_sn", "");
            p.addProperty("state", UNPAID);
            s.list("order_payments").add(p);
            JsonObject out = new JsonObject();
            out.addProperty("id", str(p, "id"));
            out.add("pay_from", p.get("pay_from"));
            return out;
        });
        s.authed("PUT /v1/payments", c -> {
            JsonObject p = find(s, "order_payments", "id", c.need("id"));
            if (p == null || !str(p, "mobile").equals(c.user)) throw new StoreServer.Fail("1020", "支付单不存在");
            String from = c.need("pay_from");
            if (!p.getAsJsonArray("pay_from").contains(new JsonPrimitive(from))) {
                throw new StoreServer.Fail("1021", "不支持的支付方式：" + from);
            }
            if (p.get("state").getAsInt() == PAID) throw new StoreServer.Fail("1019", "订单不能支付");
            p.addProperty("tx_sn", newId(s, "order_payments", "tx_sn", "T"));
            p.addProperty("qr_auth_code", String.format("%016x", RANDOM.nextLong()));
            p.addProperty("pay_from_chosen", from);
            p.addProperty("state", PAYING);
            JsonObject out = new JsonObject();
            out.addProperty("tx_sn", str(p, "tx_sn"));
            out.addProperty("qr_auth_code", str(p, "qr_auth_code"));
            return out;
        });
        s.authed("GET /v1/payments/*", c -> {
            JsonObject p = find(s, "order_payments", "tx_sn", c.tail);
            if (p == null || c.tail.isEmpty() || !str(p, "mobile").equals(c.user)) {
                throw new StoreServer.Fail("1020", "支付单不存在");
            }
            int state = p.get("state").getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("state", state);
            out.addProperty("state_name", state == PAID ? "支付成功" : state == PAYING ? "支付处理中，未收到付款" : "待支付");
            return out;
        });
    }

    /**
     * A test's own call: the payment service reports the payment of this transaction (tx_sn) paid. Its order is
     * paid and the registrant goes on: a store owner's contract to the deposit, the deposit or a partner's contract
     * to the end of the registration.
     */
    public static void setPaid(StoreServer s, String txSn) {
        synchronized (s) {
            JsonObject p = find(s, "order_payments", "tx_sn", txSn);
            if (p == null) throw new IllegalArgumentException("no payment " + txSn);
            p.addProperty("state", PAID);
            JsonObject order = find(s, "registration_orders", "id", str(p, "order_id"));
            order.addProperty("state", "paid");
            JsonObject u = s.user(str(order, "registrant"));
            boolean owner = str(u, "role").equals("store_owner");
            if (owner && str(order, "kind").equals("contract")) {
                u.addProperty("schedule", "store_deposit_pay");
            } else {
                finish(s, u);
            }
            s.log("paid " + txSn + " (order " + str(order, "id") + ")");
        }
    }

    /** The last transaction sent to the payment service for this user, or null. */
    public static String lastTxSn(StoreServer s, String mobile) {
        synchronized (s) {
            String last = null;
            for (JsonElement e : s.list("order_payments")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "mobile").equals(mobile) && !str(p, "tx_sn").isEmpty()) last = str(p, "tx_sn");
            }
            return last;
        }
    }

    /** The registration is complete: the user reaches the main screen, an owner's store opens. */
    private static void finish(StoreServer s, JsonObject u) {
        u.addProperty("schedule", "");
        JsonObject store = Routes.store(s, str(u, "store_id"));
        if (store != null && str(store, "user_id").equals(str(u, "user_id"))) store.addProperty("state", "enabled");
    }

    // ---- the audit of an offline order ----

    private static void audit(StoreServer s) {
        s.authed("GET /v1/home_page/offline_audit", c -> {
            JsonObject u = s.user(c.user);
            JsonObject order = lastOffline(s, c.user);
            if (order == null) throw new StoreServer.Fail("1022", "没有待审核的订单");
            JsonObject out = new JsonObject();
            out.addProperty("state", str(order, "audit_state"));
            out.addProperty("remark", str(order, "audit_remark"));
            out.addProperty("pay_from", str(order, "business"));
            JsonArray images = new JsonArray();
            for (JsonElement i : order.getAsJsonArray("images")) images.add(s.url() + "files/" + i.getAsString());
            out.add("images", images);
            JsonObject store = Routes.store(s, str(order, "store_id").isEmpty() ? str(u, "store_id") : str(order, "store_id"));
            if (store != null) {
                JsonObject st = new JsonObject();
                for (String k : new String[]{"name", "service_type", "value_added_product_name", "province", "city",
                        "district", "detail", "business_license_no", "enterprise_name", "legal_person_name",
                        "legal_person_mobile"}) {
                    st.addProperty(k, str(store, k));
                }
                st.addProperty("business_area", store.has("business_area") ? store.get("business_area").getAsInt() : 0);
                st.addProperty("business_license", str(store, "business_license").isEmpty() ? ""
                        : s.url() + "files/" + str(store, "business_license"));
                JsonObject owner = find(s, "users", "user_id", str(store, "user_id"));
                st.addProperty("username", owner == null ? str(store, "legal_person_name") : str(owner, "username"));
                st.addProperty("mobile", owner == null ? str(store, "legal_person_mobile") : str(owner, "mobile"));
                st.addProperty("contract_signed", flag(store, "contract_signed"));
                out.add("store", st);
            }
            JsonObject o = new JsonObject();
            o.addProperty("amount", order.get("amount").getAsDouble());
            for (String k : new String[]{"name", "mobile", "province", "city", "district", "detail"}) {
                o.addProperty(k, str(order, k));
            }
            o.add("order_items", order.get("order_items"));
            out.add("order", o);
            if (str(u, "role").equals("store_partner")) {
                JsonObject p = new JsonObject();
                p.addProperty("name", str(u, "username"));
                p.addProperty("mobile", c.user);
                p.addProperty("contract_signed", flag(u, "contract_signed") ? "signed" : "unsigned");
                for (String k : new String[]{"province", "city", "district"}) p.addProperty(k, str(u, k));
                out.add("partner", p);
            }
            return out;
        });
    }

    private static JsonObject lastOffline(StoreServer s, String mobile) {
        JsonObject last = null;
        for (JsonElement e : s.list("registration_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "registrant").equals(mobile) && str(o, "business").equals("offline")) last = o;
        }
        return last;
    }

    /**
     * A test's own call: the audit of the user's last offline order ends: "confirmed" completes the registration,
     * "rejected" sends the user back to the order step with the remark.
     */
    public static void setAudit(StoreServer s, String mobile, String state, String remark) {
        synchronized (s) {
            JsonObject order = lastOffline(s, mobile);
            order.addProperty("audit_state", state);
            order.addProperty("audit_remark", remark);
            if (state.equals("confirmed")) {
                order.addProperty("state", "paid");
                finish(s, s.user(mobile));
            }
            s.log("audit of order " + str(order, "id") + ": " + state + " " + remark);
        }
    }

    // ---- lists ----

    /** For tests: a copy of the record of this list whose field has this value, or null. */
    public static JsonObject record(StoreServer s, String list, String field, String value) {
        synchronized (s) {
            JsonObject o = find(s, list, field, value);
            return o == null ? null : o.deepCopy();
        }
    }

    private static boolean flag(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }

    private static JsonObject find(StoreServer s, String list, String field, String value) {
        for (JsonElement e : s.list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A new id for the list: the prefix and the first number not taken. */
    private static String newId(StoreServer s, String list, String field, String prefix) {
        for (int n = s.list(list).size() + 1; ; n++) {
            if (find(s, list, field, prefix + n) == null) return prefix + n;
        }
    }
}
