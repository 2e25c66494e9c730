package stubs.server;

import static stubs.server.Routes.now;
import static stubs.server.Routes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/** The calls of the store API replacement for money: withdrawals, bank cards, payment records, pay and receive between owner and partners (see ApiService). */
public final class MoneyRoutes {

    private MoneyRoutes() {
    }

    static void register(StoreServer s) {
        banks(s);
        cashOut(s);
        transactions(s);
        incomePayments(s);
    }

    // ---- helpers ----


    static double num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    /** An amount as sent ("100.0"); a text that is no number fails. */
    static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new StoreServer.Fail("1001", "金额格式不正确：" + text);
        }
    }

    /** a - b, without the double's tails. */
    static double minus(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    static JsonObject find(StoreServer s, String list, String field, String value) {
        for (JsonElement e : s.list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The page the app asks for (page from 0, page_size), with the whole count in total. */
    static JsonArray page(StoreServer.Call c, JsonArray all) {
        int page = Integer.parseInt(c.get("page", "0"));
        int size = Integer.parseInt(c.get("page_size", "10"));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) out.add(all.get(i));
        c.total = all.size();
        return out;
    }

    /** A kept file's address; a seed file (money_files, Base64) is put among the uploads the first time. */
    static String fileUrl(StoreServer s, String path) {
        if (path.isEmpty()) return "";
        JsonObject seeded = s.db.getAsJsonObject("money_files");
        if (!s.uploads.containsKey(path) && seeded != null && seeded.has(path)) {
            s.uploads.put(path, Routes.base64(seeded.get(path).getAsString()));
        }
        return s.url() + "files/" + path;
    }

    /** An uploaded file, by its path or its address. */
    static String uploaded(StoreServer s, String file, String what) {
        String path = file.startsWith(s.url() + "files/") ? file.substring((s.url() + "files/").length()) : file;
        fileUrl(s, path);
        if (!s.uploads.containsKey(path)) throw new StoreServer.Fail("1008", what + "不存在，请重新上传");
        return path;
    }

    static JsonObject userById(StoreServer s, String userId) {
        return find(s, "users", "user_id", userId);
    }

    // ---- bank cards and banks ----

    private static void banks(StoreServer s) {
        s.authed("GET /v1/user_bank_accounts", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("bank_accounts")) {
                if (str(e.getAsJsonObject(), "mobile").equals(c.user)) out.add(e);
            }
            return out;
        });
        s.authed("POST /v1/user_bank_accounts", c -> {
            String bank = c.need("bank_name");
            String name = c.need("bank_account_name");
            String pid = c.need("bank_account_pid_no");
            String no = c.need("bank_account_no");
            String branch = c.need("bank_branch_name");
            String mobile = c.need("bank_account_mobile");
            if (!s.codeMatches(mobile, c.need("captcha"), "bind_bank")) {
                throw new StoreServer.Fail("1004", "验证码错误或已过期");
            }
            boolean known = false;
            for (JsonElement g : s.list("cpcn_banks")) {
                for (JsonElement b : g.getAsJsonObject().getAsJsonArray("bank")) {
                    known |= str(b.getAsJsonObject(), "name").equals(bank);
                }
            }
            if (!known) throw new StoreServer.Fail("1001", "请选择开户银行");
            if (!no.matches("\\d{12,19}")) throw new StoreServer.Fail("1001", "银行卡号格式不正确");
            for (JsonElement e : s.list("bank_accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "mobile").equals(c.user) && str(a, "bank_account_no").equals(no)) {
                    throw new StoreServer.Fail("1009", "该银行卡已添加");
                }
            }
            s.consumeCode(mobile);
            JsonObject a = new JsonObject();
            a.addProperty("id", "b12" + (s.list("bank_accounts").size() + 1));
            a.addProperty("mobile", c.user);
            a.addProperty("logo", "");
            a.addProperty("bank_name", bank);
            a.addProperty("bank_branch_name", branch);
            a.addProperty("bank_account_no", no);
            a.addProperty("bank_account_name", name);
            a.addProperty("bank_account_mobile", mobile);
            a.addProperty("bank_account_pid_no", pid);
            s.list("bank_accounts").add(a);
            s.log("bank card " + str(a, "id") + " added for " + c.user);
            return null;
        });
        s.authed("GET /v1/cpcn_bank", c -> s.list("cpcn_banks"));
    }

    // ---- cash-outs ----

    private static final String[] PARTS = {"owner_invite_amount", "member_order_amount", "direct_partner_amount",
            "product_recommend_amount"};
    /** The home page's income field each part of a cash-out is taken from. */
    private static final String[] INCOME = {"owner_amount", "member_order_amount", "direct_partner_amount",
            "product_recommend_amount"};

    /** A cash-out as the app reads it: the invoice file by its address. */
    private static JsonObject cashOutBean(StoreServer s, JsonObject o) {
        JsonObject b = o.deepCopy();
        b.addProperty("invoice_file", fileUrl(s, str(o, "invoice_file")));
        return b;
    }

    private static void cashOut(StoreServer s) {
        s.authed("GET /v1/user_cash_out/detail", c -> {
            JsonArray out = new JsonArray();
            JsonArray all = s.list("cash_outs");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (str(o, "mobile").equals(c.user)) out.add(cashOutBean(s, o));
            }
            return out;
        });
        s.authed("GET /v1/user_cash_out/*", c -> {
            JsonObject o = find(s, "cash_outs", "id", c.tail);
            if (o == null || !str(o, "mobile").equals(c.user)) throw new StoreServer.Fail("1010", "提现申请不存在");
            return cashOutBean(s, o);
        });
        s.authed("GET /v1/user_cash_out", c -> {
            JsonArray all = s.list("cash_outs");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (str(o, "mobile").equals(c.user)) return cashOutBean(s, o);
            }
            throw new StoreServer.Fail("1010", "暂无提现申请");
        });
        s.authed("POST /v1/user_cash_out", c -> {
            JsonObject income = s.user(c.user).getAsJsonObject("income");
            JsonObject card = find(s, "bank_accounts", "id", c.need("user_bank_account_id"));
            if (card == null || !str(card, "mobile").equals(c.user)) throw new StoreServer.Fail("1001", "请选择银行卡");
            if (income.get("in_cash_out").getAsBoolean()) throw new StoreServer.Fail("1011", "已有提现申请在审批中");
            double amount = amount(c.need("amount"));
            if (amount <= 0) throw new StoreServer.Fail("1012", "可提现金额为0，不能提现");
            if (amount > num(income, "cash_out_amount")) throw new StoreServer.Fail("1013", "提现金额超过可提现金额");
            JsonObject o = new JsonObject();
            o.addProperty("id", "w12" + (s.list("cash_outs").size() + 1));
            o.addProperty("mobile", c.user);
            o.addProperty("amount", amount);
            o.addProperty("cash_out_amount", amount);
            String category = c.get("invoice_category", "");
            switch (category) {
                case "":
                    o.addProperty("fee", amount(c.need("fee")));
                    o.addProperty("amount_net", amount(c.need("amount_net")));
                    break;
                case "vat_normal":
                case "e_vat_normal":
                    o.addProperty("fee", 0);
                    o.addProperty("amount_net", amount);
                    o.addProperty("invoice_no", c.need("invoice_no"));
                    if (category.equals("vat_normal")) o.addProperty("express_no", c.need("express_no"));
                    o.addProperty("invoice_file", uploaded(s, c.need("invoice_file"), "发票文件"));
                    break;
                default:
                    throw new StoreServer.Fail("1001", "不支持的发票形式：" + category);
            }
            o.addProperty("invoice_category", category);
            for (int i = 0; i < PARTS.length; i++) {
                double part = amount(c.get(PARTS[i], "0"));
                o.addProperty(PARTS[i], part);
                income.addProperty(INCOME[i], Math.max(0, minus(num(income, INCOME[i]), part)));
            }
            income.addProperty("cash_out_amount", minus(num(income, "cash_out_amount"), amount));
            income.addProperty("in_cash_out", true);
            o.addProperty("user_bank_account_id", str(card, "id"));
            for (String k : new String[]{"bank_account_name", "bank_account_mobile", "bank_account_pid_no", "bank_name",
                    "bank_account_no", "bank_branch_name"}) {
                o.addProperty(k, str(card, k));
            }
            o.addProperty("state", "created");
            o.addProperty("remark", "");
            o.addProperty("created_at", now());
            o.addProperty("approve_at", "");
            s.list("cash_outs").add(o);
            s.log("cash out " + str(o, "id") + " of " + amount + " by " + c.user);
            return null;
        });
    }

    /**
     * The review of a cash-out (the back office's part): approved, or rejected with a remark, which gives the amounts
     * back. For tests.
     */
    public static void review(StoreServer s, String id, boolean approved, String remark) {
        synchronized (s) {
            JsonObject o = find(s, "cash_outs", "id", id);
            JsonObject income = s.user(str(o, "mobile")).getAsJsonObject("income");
            o.addProperty("state", approved ? "approved" : "rejected");
            o.addProperty("remark", remark);
            o.addProperty("approve_at", now());
            income.addProperty("in_cash_out", false);
            if (!approved) {
                for (int i = 0; i < PARTS.length; i++) {
                    income.addProperty(INCOME[i], num(income, INCOME[i]) + num(o, PARTS[i]));
                }
                income.addProperty("cash_out_amount", num(income, "cash_out_amount") + num(o, "amount"));
            }
        }
    }

    /** A list of the server's state, for tests. */
    public static JsonArray list(StoreServer s, String name) {
        synchronized (s) {
            return s.list(name).deepCopy();
        }
    }

    /** Sets one field of a user's income (what the home page and the cash-out read), for tests. */
    public static void setIncome(StoreServer s, String mobile, String field, double value) {
        synchronized (s) {
            s.user(mobile).getAsJsonObject("income").addProperty(field, value);
        }
    }

    // ---- the store's fund transactions (门店款项) ----

    private static void transactions(StoreServer s) {
        s.authed("GET /v1/store_fund_transaction", c -> page(c, transactions(s, c.user, "store_owner")));
        s.authed("GET /v1/store_fund_transaction/online", c -> page(c, transactions(s, c.user, "online")));
        s.authed("GET /v1/store_fund_transaction/online/*", c -> {
            JsonObject t = find(s, "fund_transactions", "id", c.tail);
            if (t == null || !str(t, "store_id").equals(str(s.user(c.user), "store_id"))) {
                throw new StoreServer.Fail("1010", "款项不存在");
            }
            return t;
        });
    }

    private static JsonArray transactions(StoreServer s, String user, String category) {
        JsonArray out = new JsonArray();
        String store = str(s.user(user), "store_id");
        for (JsonElement e : s.list("fund_transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "store_id").equals(store) && str(t, "category").equals(category)) out.add(t);
        }
        return out;
    }

    // ---- income paid by a store to its partners (合作支出 / 合作收入) ----

    /** The payments made on one share (store, payee, category), with their proof's address. */
    private static JsonArray payments(StoreServer s, JsonObject share) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("income_payments")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "store_id").equals(str(share, "store_id")) && str(p, "user_id").equals(str(share, "user_id"))
                    && str(p, "category").equals(str(share, "category"))) {
                JsonObject b = new JsonObject();
                b.addProperty("amount", num(p, "amount"));
                b.addProperty("pay_at", str(p, "pay_at"));
                b.addProperty("file", fileUrl(s, str(p, "file")));
                out.add(b);
            }
        }
        return out;
    }

    private static double loaned(StoreServer s, JsonObject share) {
        double sum = 0;
        for (JsonElement p : payments(s, share)) sum += num(p.getAsJsonObject(), "amount");
        return sum;
    }

    private static void amounts(StoreServer s, JsonObject share, JsonObject into) {
        into.addProperty("settled_amount", num(share, "settled_amount"));
        into.addProperty("unsettle_amount", num(share, "unsettle_amount"));
        into.addProperty("loaned_amount", loaned(s, share));
    }

    private static void person(JsonObject user, JsonObject into) {
        into.addProperty("name", str(user, "username"));
        into.addProperty("mobile", str(user, "mobile"));
        into.addProperty("avatar", str(user, "avatar"));
    }

    /** A share as the paying store's owner sees it: the payee, the amounts, the payee's partners and members. */
    static JsonObject storeInvite(StoreServer s, JsonObject share) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", str(share, "user_id"));
        person(userById(s, str(share, "user_id")), o);
        o.addProperty("bind_at", str(share, "bind_at"));
        o.add("partners", share.has("partners") ? share.get("partners") : new JsonArray());
        o.add("members", share.has("members") ? share.get("members") : new JsonArray());
        o.addProperty("member_count", o.getAsJsonArray("members").size());
        amounts(s, share, o);
        return o;
    }

    /** A share as its payee sees it: the paying store, its owner, the amounts and the payments. */
    private static JsonObject invite(StoreServer s, JsonObject share) {
        JsonObject store = Routes.store(s, str(share, "store_id"));
        JsonObject o = new JsonObject();
        o.addProperty("store_id", str(store, "id"));
        o.addProperty("store_name", str(store, "name"));
        for (String k : new String[]{"province", "city", "district", "detail"}) o.addProperty(k, str(store, k));
        person(userById(s, str(store, "user_id")), o);
        amounts(s, share, o);
        o.add("user_income_payments", payments(s, share));
        o.add("partners", share.has("partners") ? share.get("partners") : new JsonArray());
        return o;
    }

    /** The shares paid by the caller's store (as its owner) of one category. */
    private static JsonArray paid(StoreServer s, String user, String category) {
        JsonArray out = new JsonArray();
        String store = str(s.user(user), "store_id");
        for (JsonElement e : s.list("income_shares")) {
            JsonObject sh = e.getAsJsonObject();
            if (str(sh, "store_id").equals(store) && str(sh, "category").equals(category)) out.add(storeInvite(s, sh));
        }
        return out;
    }

    /** The shares the caller receives of one category ("" for any), from one store ("" for any). */
    private static JsonArray received(StoreServer s, String user, String category, String storeId) {
        JsonArray out = new JsonArray();
        String me = str(s.user(user), "user_id");
        for (JsonElement e : s.list("income_shares")) {
            JsonObject sh = e.getAsJsonObject();
            if (str(sh, "user_id").equals(me) && (category.isEmpty() || str(sh, "category").equals(category))
                    && (storeId.isEmpty() || str(sh, "store_id").equals(storeId))) {
                out.add(sh);
            }
        }
        return out;
    }

    private static void incomePayments(StoreServer s) {
        s.authed("GET /v1/user_income_payment/store_owner/invite", c -> page(c, paid(s, c.user, "join_store")));
        s.authed("GET /v1/user_income_payment/store_owner/retail", c -> page(c, paid(s, c.user, "retail")));
        s.authed("GET /v1/user_income_payment/store_owner/invite/outside", c -> page(c, paid(s, c.user, "invite_recommend_member")));
        s.authed("GET /v1/user_income_payment/store_owner/recommended_member", c -> page(c, paid(s, c.user, "recommend_member")));
        // The lists of shares received: for partners brought in, super members the partners brought, members brought
        for (String[] r : new String[][]{{"invite", "join_store"}, {"invite/recommend_member", "invite_recommend_member"},
                {"recommend_member", "recommend_member"}}) {
            s.authed("GET /v1/user_income_payment/" + r[0], c -> {
                JsonArray out = new JsonArray();
                for (JsonElement sh : received(s, c.user, r[1], "")) out.add(invite(s, sh.getAsJsonObject()));
                return out;
            });
        }
        s.authed("GET /v1/user_income_payment/retail", c -> {
            JsonArray shares = received(s, c.user, "retail", "");
            if (shares.size() == 0) throw new StoreServer.Fail("1111", "暂无超级会员订单收益");
            return invite(s, shares.get(0).getAsJsonObject());
        });
        s.authed("GET /v1/user_income_payment/detail", c -> {
            JsonArray shares = received(s, c.user, c.get("category", ""), c.need("store_id"));
            if (shares.size() == 0) throw new StoreServer.Fail("1010", "暂无收款明细");
            JsonObject o = invite(s, shares.get(0).getAsJsonObject());
            o.remove("partners");
            return o;
        });
        s.authed("GET /v1/user_income_payment", c -> {
            String category = c.need("category");
            String store = str(s.user(c.user), "store_id");
            JsonArray out = new JsonArray();
            JsonArray all = s.list("income_payments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject p = all.get(i).getAsJsonObject();
                if (!str(p, "store_id").equals(store) || !str(p, "category").equals(category)) continue;
                JsonObject b = new JsonObject();
                person(userById(s, str(p, "user_id")), b);
                JsonObject share = share(s, store, str(p, "user_id"), category);
                b.addProperty("bind_at", share == null ? "" : str(share, "bind_at"));
                b.addProperty("amount", num(p, "amount"));
                b.addProperty("pay_at", str(p, "pay_at"));
                b.addProperty("file", fileUrl(s, str(p, "file")));
                out.add(b);
            }
            return page(c, out);
        });
        s.authed("POST /v1/user_income_payment", c -> {
            JsonObject me = s.user(c.user);
            if (!"store_owner".equals(str(me, "role"))) throw new StoreServer.Fail("1014", "只有店主可以支出合作收益");
            String category = c.need("category");
            JsonObject share = share(s, str(me, "store_id"), c.need("user_id"), category);
            if (share == null) throw new StoreServer.Fail("1010", "没有这笔合作收益");
            double amount = amount(c.need("loan_amount"));
            if (amount <= 0 || amount > num(share, "settled_amount")) {
                throw new StoreServer.Fail("1013", "支出金额超过可支出金额");
            }
            String file = uploaded(s, c.need("file"), "支付凭证");
            share.addProperty("settled_amount", minus(num(share, "settled_amount"), amount));
            JsonObject p = new JsonObject();
            p.addProperty("id", "ip12" + (s.list("income_payments").size() + 1));
            p.addProperty("store_id", str(me, "store_id"));
            p.addProperty("user_id", str(share, "user_id"));
            p.addProperty("category", category);
            p.addProperty("amount", amount);
            p.addProperty("pay_at", now());
            p.addProperty("file", file);
            s.list("income_payments").add(p);
            s.log("income payment " + str(p, "id") + " of " + amount + " to " + str(share, "user_id"));
            return null;
        });
    }

    static JsonObject share(StoreServer s, String store, String userId, String category) {
        for (JsonElement e : s.list("income_shares")) {
            JsonObject sh = e.getAsJsonObject();
            if (str(sh, "store_id").equals(store) && str(sh, "user_id").equals(userId)
                    && str(sh, "category").equals(category)) return sh;
        }
        return null;
    }
}
