package com.solbenix.store.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.WithdrawalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MoneyRoutes;

/**
 * The withdrawal's rules: the screen's checks in their order (card, invoice form, each form's fields), the server's
 * checks of the amount (over the balance, nothing to withdraw), and the prompt on leaving an edited form.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalRulesTest {

    @Test
    public void rules() throws Exception {
        Money.login("13800000001");
        Money.openWithdrawal();
        assertEquals("请选择发票形式", Money.tapToast("tv_next"));

        Host.tap("电子发票");
        assertEquals("发票编号不能为空", Money.tapToast("tv_next"));
        Host.type("et_el_no", "E2026120001");
        assertEquals("请上传发票文件", Money.tapToast("tv_next"));

        Host.tap("纸质发票");
        assertEquals("邮寄物流单号不能为空", Money.tapToast("tv_next"));
        Host.type("et_number", "SF0001");
        assertEquals("发票编号不能为空", Money.tapToast("tv_next"));
        Host.type("et_no", "FP0001");
        assertEquals("请上传发票照片", Money.tapToast("tv_next"));

        // the server's checks: the balance drops while the form is open (1,500.00 shown)
        MoneyRoutes.setIncome(Host.server, "13800000001", "cash_out_amount", 1000);
        Host.tap("无发票");
        Host.tap("tv_next");
        assertEquals("提现金额超过可提现金额", Money.tapToast("ctv_sure"));
        assertTrue(Host.top() instanceof WithdrawalActivity);
        Host.back();
        assertTrue(Money.has("是否确认返回上一页"));
        Host.tap("ctv_sure");

        Bundle b = new Bundle();
        b.putDouble("price_cash", 0);
        b.putString("type", "join");
        Host.startActivity("WithdrawalActivity", b);
        assertTrue(Host.waitFor(() -> Money.has("中国工商银行（3334）"), 5000));
        Host.tap("无发票");
        Host.tap("tv_next");
        assertEquals("可提现金额为0，不能提现", Money.tapToast("ctv_sure"));
        assertEquals(4, MoneyRoutes.list(Host.server, "cash_outs").size());
    }
}
