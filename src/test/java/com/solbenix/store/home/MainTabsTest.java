/*
 * Logs in as the owner and, for each pair of the table, taps a text or view id on the main screen
 * and waits for the expected activity class. It then finishes screens until MainActivity is back
 * on top. The loop needs the main screen restored before the next row, because every tap target
 * lives there.
 */
package com.solbenix.store.home;

import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store owner's main screen: every tab of the grid and every row opens the screen the code names. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void everyTabAndRowOpensItsScreen() throws Exception {
        Home.login("13800000001");
        // First column is either visible text or a view id, since Host.tap finds both. The two
        // poster rows both lead to PosterActivity.
        Object[][] opens = {
                {"我的推荐", MyRecommendActivity.class}, {"店主推荐", PosterActivity.class},
                {"合伙人推荐", PosterActivity.class}, {"我的银行卡", MyBankActivity.class},
                {"合作支出", StoreTogetherPayActivity.class}, {"合作收入", StoreTogetherReceiveActivity.class},
                {"产品自提申请", PickUpActivity.class}, {"门店款项", StorePaymentRecordActivity.class},
                {"预约配置", StoreBookingSettingActivity.class}, {"门店预约", StoreBookingActivity.class},
                {"会员邀请", PosterVipActivity.class},
                {"ll_transit", ProfitDetailActivity.class}, {"ll_monthly", StoreTurnoverActivity.class},
                {"ll_monthly_online", MallTurnoverActivity.class}, {"ll_my_vip", StoreVipActivity.class},
                {"ll_my_partner", StorePartnerActivity.class}, {"tv_detail", StoreDetailActivity.class},
                {"tv_withdraw", WithdrawalActivity.class}, {"tv_withdraw_detail", WithdrawalDetailsActivity.class},
                {"fl_msg", MsgCenterActivity.class}, {"img_setting", SettingActivity.class},
        };
        for (Object[] o : opens) {
            // A second of looper time before each tap.
            Host.run(1000);
            Host.tap((String) o[0]);
            // The message names the tapped item and the expected class, so a failing row is
            // identified.
            assertTrue(o[0] + " opens " + o[1], Home.on((Class<?>) o[1]));
            // A screen may have opened others on top, so they are finished one per pass, with 300
            // ms between, until the main one is reached.
            while (!(Host.top() instanceof MainActivity)) {
                Host.top().finish();
                Host.run(300);
            }
            // The next tap needs the main screen's views laid out again, so the loop waits for
            // tv_store.
            assertTrue(Host.waitFor(() -> Host.find("tv_store") != null, 3000));
        }
    }
}
