/*
 * Runs the add-card flow against the stub server. It goes through the card list and chooses a bank
 * first from the list screen and then by search. It fills the form, has a wrong SMS code refused,
 * and then sends the right one. After that both the list and the server's bank_accounts collection
 * hold the new card.
 */
package com.solbenix.store.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.solbenix.store.Host;
import com.solbenix.store.activity.AddBankCardActivity;
import com.solbenix.store.activity.MyBankActivity;
import com.solbenix.store.activity.SearchBankActivity;
import com.solbenix.store.activity.SelectBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MoneyRoutes;

/**
 * My bank cards: the list; a card added with the bank chosen from the letter list and then by search, the SMS code
 * (a wrong one refused) -> the server holds the card and the list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @Test
    public void addCard() throws Exception {
        Money.login("13800000001");
        Host.tap("我的银行卡");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MyBankActivity && Money.has("上海南京西路支行"), 5000));
        // tv_number shows a card's last four digits, as 5443 later shows for the number typed
        // below.
        assertTrue(Money.has("tv_number: \"3334\""));

        Host.tap("ll_add_bank");
        assertTrue(Host.top() instanceof AddBankCardActivity);
        Host.tap("tv_select_bank");
        assertTrue(Host.waitFor(() -> Host.top() instanceof SelectBankCardActivity && Money.has("兴业银行"), 5000));
        Host.tap("兴业银行");
        assertTrue(Host.waitFor(() -> Host.top() instanceof AddBankCardActivity, 5000));
        assertTrue(Money.has("tv_select_bank: \"兴业银行\""));

        // Choosing the bank a second time, this time by search, shows that the later choice
        // replaces the earlier one in tv_select_bank.
        Host.run(1000);
        Host.tap("tv_select_bank");
        assertTrue(Host.waitFor(() -> Host.top() instanceof SelectBankCardActivity && Money.has("兴业银行"), 5000));
        Host.run(1000); // taps closer together than FastClickHelper allows are dropped
        Host.tap("ll_search");
        assertTrue(Host.top() instanceof SearchBankActivity);
        Host.type("et_search", "建设");
        assertTrue(Money.shows("中国建设银行"));
        Host.tap("中国建设银行");
        assertTrue(Host.waitFor(() -> Host.top() instanceof AddBankCardActivity, 5000));
        assertTrue(Money.has("tv_select_bank: \"中国建设银行\""));

        Host.type("ed_name", "张店长");
        Host.type("ed_card", "310101198001011234");
        Host.type("et_number", "6217009988776655443");
        Host.type("et_bank_input", "上海静安寺支行");
        Host.type("et_phone", "13800000001");
        Host.run(1000);
        Host.tap("tv_get_code");
        // Polls the stub server until it has issued a code for this phone; the test reads that
        // code instead of an SMS.
        assertTrue(Host.waitFor(() -> Host.server.lastCode("13800000001") != null, 5000));
        String code = Host.server.lastCode("13800000001");
        // Picks a value sure to differ from the real code: 000000, unless the real code is itself
        // 000000, in which case 111111.
        Host.type("ed_code", code.equals("000000") ? "111111" : "000000");
        Host.run(1000);
        // The refusal comes back only as a toast, and the form stays open so the same fields can
        // be sent again with the right code.
        assertEquals("验证码错误或已过期", Money.tapToast("tv_next"));

        Host.type("ed_code", code);
        Host.run(1000);
        Host.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MyBankActivity && Money.has("上海静安寺支行"), 5000));
        assertTrue(Money.has("tv_number: \"5443\""));
        JsonArray cards = MoneyRoutes.list(Host.server, "bank_accounts");
        // The collection ends with four cards, the new one last at index 3, so exactly one card
        // was added.
        assertEquals(4, cards.size());
        assertEquals("中国建设银行", cards.get(3).getAsJsonObject().get("bank_name").getAsString());
        // The stored mobile is the one typed into et_phone.
        assertEquals("13800000001", cards.get(3).getAsJsonObject().get("mobile").getAsString());
    }
}
