/*
 * Drives the partner's pick-up screen end to end against the stub server: open it from the main
 * grid, make a request, then cancel it. The available count in tv_num and the server's
 * pick_up_goods record move together. Each check waits for the screen before reading, since data
 * arrives after the activity shows.
 */
package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.PickUpPartnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StoreRoutes;

/** PickUpPartnerActivity from a partner's grid: ask to pick up (empty and too many refused), then cancel the request; the quantity follows. */
@RunWith(RobolectricTestRunner.class)
public class PickUpPartnerTest {

    @Test
    public void requestAndCancelPickUp() throws Exception {
        Steps.login("13801100001");
        Steps.tap("产品自提");
        // Waits for both the screen and the loaded count, because the activity appears before its
        // data. The starting stock of 20 is what the later numbers are derived from.
        assertTrue(Host.waitFor(() -> Host.top() instanceof PickUpPartnerActivity && "20".equals(Steps.text("tv_num")), 5000));
        assertEquals("玻尿酸修护面膜（盒）", Steps.text("tv_good"));

        Steps.tap("tv_pick_up");
        assertTrue(Host.find("当前可自提商品数量：20") != null);
        Steps.tap("ctv_sure");
        assertEquals("请输入指定商品数", Host.toast());
        Host.type("et_content", "30");
        Steps.tap("ctv_sure");
        // Unlike the empty input above, this refusal is awaited rather than read at once.
        assertTrue(Host.waitFor(() -> "自提数量超出可自提数量".equals(Host.toast()), 5000));
        Host.type("et_content", "3");
        Steps.tap("ctv_sure");
        assertTrue(Host.waitFor(() -> "产品自提申请成功".equals(Host.toast()), 5000));
        // 20 available minus the 3 requested leaves 17, the same figure the server record holds
        // below.
        assertTrue(Host.waitFor(() -> "17".equals(Steps.text("tv_num")), 5000));
        assertEquals("待确认", rowText(0, R.id.tv_status));
        assertEquals("自提商品数量：3", rowText(0, R.id.tv_num));
        assertEquals(17, StoreRoutes.record(Host.server, "pick_up_goods", "g1101").get("quantity").getAsInt());

        // Lets time pass beyond the tap debounce before clicking inside the row directly, since
        // this click does not go through Steps.tap.
        Host.run(600);
        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel).performClick();
        Host.settle();
        Steps.tap("确认");
        assertTrue(Host.waitFor(() -> "产品自提申请已取消".equals(Host.toast()), 5000));
        assertTrue(Host.waitFor(() -> "20".equals(Steps.text("tv_num")) && "已取消".equals(rowText(0, R.id.tv_status)), 5000));
    }

    private static RecyclerView list() {
        return Host.top().findViewById(R.id.rv_view);
    }

    private static String rowText(int position, int id) {
        RecyclerView.ViewHolder h = list().findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }
}
