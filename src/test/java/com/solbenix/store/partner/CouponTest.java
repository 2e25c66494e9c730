/*
 * Drives the coupon screens as one ordered script after Owner.loginWithStore has chosen a store,
 * so each step relies on the screen the previous step left on top. It opens CouponActivity for
 * store s1 and checks its rows. It gives one coupon and checks that its code reaches the system
 * clipboard. It then unfolds and folds a row's text, measured by its max-lines count, and follows
 * the given-away link into CouponUsageListActivity. rowContent climbs from a row's text to the
 * ancestor holding tv_content, the same parent walk Owner.tapInRow uses for taps.
 */
package com.solbenix.store.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.CouponActivity;
import com.solbenix.store.activity.CouponUsageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's coupons, valid (two pages) and invalid; give one (its code copied), unfold its text; the coupons given away. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void couponsGiveFoldAndUsage() throws Exception {
        Owner.loginWithStore();
        Bundle extras = new Bundle();
        extras.putString("store_id_values", "s1");
        Host.startActivity("CouponActivity", extras);
        // The coupon named with 11 is the single item PartnerRulesTest gets on page 2 of s1's
        // coupons, so finding it here shows the screen fetched past its first page.
        assertTrue(Host.waitFor(() -> Host.find("门店满减券11号") != null, 5000));
        assertTrue(Host.top() instanceof CouponActivity);
        String screen = Host.screen();
        assertTrue(screen.contains("门店满减券1号"));
        assertTrue(screen.contains("国庆满减券"));
        assertTrue(screen.contains("有效期至：2026-10-07"));

        Owner.tapInRow("门店满减券2号", R.id.tv_go_give);
        screen = Host.screen();
        assertTrue(screen.contains("tv_store_name: \"门店满减券2号\""));
        assertTrue(screen.contains("ctv_code: \"RC15020074\""));
        Host.tap("复制");
        assertEquals("复制成功", Host.toast());
        // The clipboard is read from the Robolectric application, so the check covers what the
        // copy button stored, not only the toast.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RC15020074", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Owner.tapInRow("门店满减券3号", R.id.tv_open);
        Host.settle();
        TextView content = rowContent("门店满减券3号");
        // 30 is the unfolded line limit and 3 the folded one, so the two assertions pin both ends
        // of the toggle.
        assertEquals(30, content.getMaxLines());
        Owner.tapInRow("门店满减券3号", R.id.ivFold);
        Host.settle();
        assertEquals(3, rowContent("门店满减券3号").getMaxLines());

        Host.tap("赠送他人的券");
        assertTrue(Host.waitFor(() -> Host.find("钱顾客 13801500013") != null, 5000));
        assertTrue(Host.top() instanceof CouponUsageListActivity);
        screen = Host.screen();
        assertTrue(screen.contains("刘顾客 13801500011"));
        assertTrue(screen.contains("已使用额度：80元"));
    }

    /**
     * Climbs getParent from the view showing rowText until a view contains tv_content, then
     * returns that TextView; it needs Host.find to return a view and some ancestor of it to hold
     * tv_content.
     */
    private static TextView rowContent(String rowText) {
        android.view.View v = Host.find(rowText);
        while (v.findViewById(R.id.tv_content) == null) v = (android.view.View) v.getParent();
        return v.findViewById(R.id.tv_content);
    }
}
