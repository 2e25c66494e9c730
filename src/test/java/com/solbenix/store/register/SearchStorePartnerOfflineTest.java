/*
 * A partner chooses offline payment, and the test checks that submitting without a voucher is
 * refused. It then opens SearchStoreActivity and checks which stores are listed, the empty-result
 * tip, and filtering by name. Last, it checks that the chosen store's name is shown back on
 * StoreRegister3.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solbenix.store.Host;
import com.solbenix.store.activity.SearchStoreActivity;
import com.solbenix.store.activity.StoreRegister3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A partner paying offline chooses the store to pay at (SearchStoreActivity: the server's open stores, filtered by
 * name); without a voucher the order is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchStorePartnerOfflineTest {

    @Test
    public void partnerChoosesTheStore() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801000002", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));
        // The partner's order title shows the screen has loaded before the payment choice.
        assertTrue(Host.waitFor(() -> "合伙人签约订单".equals(text("tv_title_store")), 5000));

        Screens.tap("rb_public");
        // For a partner, rb_public is labelled as offline payment.
        assertEquals("线下支付", text("rb_public"));
        Screens.tap("tv_next");
        // No voucher is attached yet, so this toast stops the submission.
        assertEquals("请上传支付凭证", Host.toast());

        Screens.tap("ll_select_store");
        assertTrue(Host.waitFor(() -> Host.top() instanceof SearchStoreActivity && Host.find("静安旗舰店") != null, 5000));
        // A second open store is listed beside the first.
        assertTrue(Host.find("徐汇体验店") != null);
        // stores still in registration are not offered
        assertNull(Host.find("西湖新店"));
        // A name that matches no store makes tv_tips visible.
        Host.type("et_name", "无此店");
        assertEquals(View.VISIBLE, Host.find("tv_tips").getVisibility());
        Host.type("et_name", "徐汇");
        // Filtering by 徐汇 removes the stores whose names do not match.
        assertNull(Host.find("静安旗舰店"));
        Screens.tap("徐汇体验店");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));
        // The chosen store's name comes back to tv_store on StoreRegister3.
        assertEquals("徐汇体验店", text("tv_store"));
    }

    /**
     * Returns null when the view is missing, so a waitFor that compares against a literal stays
     * false instead of throwing.
     */
    private static String text(String id) {
        return Host.find(id) == null ? null : ((TextView) Host.find(id)).getText().toString();
    }
}
