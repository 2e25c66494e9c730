/*
 * Calls ApiService directly with blockingFirst after logging in, so the stub server's rules are
 * exercised without the screens, and only response codes and data are compared. The calls on
 * application a1503 depend on order, because one bean is changed step by step and the server keeps
 * the state each call leaves. The paging checks derive the page size from the total and page 2.
 * The last step opens OpeningCouponsListActivity for a partner with no coupons to see its empty
 * text.
 */
package com.solbenix.store.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.store.Host;
import com.solbenix.store.api.Api;
import com.solbenix.store.api.ApiService;
import com.solbenix.store.entity.MyCouponBean;
import com.solbenix.store.entity.PartnerAttachmentsBean;
import com.solbenix.store.entity.PidAttachBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The rules these screens rest on, through the app's own calls: only the caller's own store, an application
 * decided once and approved with uploaded material, a rebate only where the coupon allows it and as a number,
 * pages from 1 with the total; and the screens' empty states.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerRulesTest {

    @Test
    public void rulesAndEmptyState() throws Exception {
        Owner.loginWithStore();
        ApiService api = Api.getApiService();

        // Both calls name an owner and a store other than the o1501 and s1 that the other tests
        // use with this login, and get the same code back.
        assertEquals("1010", api.apiQueryPartnerList("o1502").blockingFirst().getCode());
        assertEquals("1010", api.apiOpenCoupon("s2", "created", 1).blockingFirst().getCode());

        // This bean is reused and changed across the next calls, so each request carries every
        // field set before it.
        PartnerAttachmentsBean bind = new PartnerAttachmentsBean();
        bind.setId("a1503");
        bind.setStore_owner_id("o1501");
        bind.setStore_partner_id("o1504");
        bind.setState("approved");
        assertEquals("1013", api.apiPartnerApplication(bind).blockingFirst().getCode());
        // The attachment path is set without any upload in this test, and the code differs from
        // the call before it.
        bind.setOther_attachments_list(Collections.singletonList(new PidAttachBean("other", "store_partner_application/9.jpg")));
        assertEquals("1014", api.apiPartnerApplication(bind).blockingFirst().getCode());
        bind.setState("rejected");
        // Only this call gets 0000; repeating it next on the now-decided application gets a
        // different code.
        assertEquals("0000", api.apiPartnerApplication(bind).blockingFirst().getCode());
        assertEquals("1012", api.apiPartnerApplication(bind).blockingFirst().getCode());
        assertEquals("1016", api.apiUnboundPartner("a1504", "o1501").blockingFirst().getCode());

        // c1513 with a numeric amount and c1512, the coupon OpeningCouponsTest edits, with the
        // non-numeric abc get different codes.
        assertEquals("1019", api.apiRebateAmount("c1513", "o1501", "3").blockingFirst().getCode());
        assertEquals("1001", api.apiRebateAmount("c1512", "o1501", "abc").blockingFirst().getCode());

        // The total is a string counting all 11 coupons, and page 2 holds only the eleventh, so
        // page 1 holds 11 - 1 = 10. Page 3 comes back as an empty list rather than an error.
        BaseResponse<List<MyCouponBean>> page2 = api.apiOpenCoupon("s1", "created", 2).blockingFirst();
        assertEquals("11", page2.getTotal());
        assertEquals(1, page2.getData().size());
        assertEquals("门店满减券11号", page2.getData().get(0).getCoupon_name());
        assertEquals(0, api.apiOpenCoupon("s1", "created", 3).blockingFirst().getData().size());

        // a partner with no coupons opened
        Bundle extras = new Bundle();
        extras.putString("owner_id_values", "o1504");
        // o1504 is the partner id set on the bean above; with no opened coupons, the screen shows
        // its empty text and still fills the phone line.
        Host.startActivity("OpeningCouponsListActivity", extras);
        assertTrue(Host.waitFor(() -> Host.find("暂无赠送数据") != null, 5000));
        assertTrue(Host.screen().contains("手机号：13801500003"));
    }
}
