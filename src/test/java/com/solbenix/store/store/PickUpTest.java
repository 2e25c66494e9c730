/*
 * Checks the store owner's list of pick-up requests: loading in pages, confirming one, and being
 * refused on one the server has already closed. Rows are read through
 * findViewHolderForAdapterPosition, so a row must be laid out before it is read; that is why the
 * list is scrolled back to the top first. The stub server's records are changed directly to set up
 * the refused case.
 */
package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.PickUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StoreRoutes;

/** PickUpActivity from the store owner's grid: the partners' pick-up requests, paged; one confirmed; one already closed by its partner is refused. */
@RunWith(RobolectricTestRunner.class)
public class PickUpTest {

    @Test
    public void confirmPickUp() throws Exception {
        Steps.login("13800000001");
        Steps.tap("产品自提申请");
        assertTrue(Host.waitFor(() -> Host.top() instanceof PickUpActivity && rows() == 10, 5000));
        // Position 10 is the footer after the first 10 rows. Bringing it on screen loads the next
        // page, here the last 2 of 12.
        list().scrollToPosition(10);
        assertTrue(Host.waitFor(() -> rows() == 12, 5000));
        list().scrollToPosition(0);
        Host.settle();

        assertEquals("合伙人：赵合伙", rowText(0, R.id.tv_name));
        assertEquals("待确认", rowText(0, R.id.tv_status));
        tapInRow(0, R.id.tv_pick);
        assertEquals("是否确认合伙人的本次自提申请", Steps.text("tv_subtitle"));
        Steps.tap("确认");
        assertTrue(Host.waitFor(() -> "产品自提申请确认成功".equals(Host.toast()), 5000));
        assertTrue(Host.waitFor(() -> "已确认".equals(rowText(0, R.id.tv_status)), 5000));
        JsonObject order = StoreRoutes.record(Host.server, "pick_up_orders", "po1101");
        assertEquals("confirmed", order.get("state").getAsString());
        assertFalse(order.get("confirm_at").getAsString().isEmpty());

        // the partner cancelled the next one meanwhile: it can't be confirmed any more
        StoreRoutes.record(Host.server, "pick_up_orders", "po1102").addProperty("state", "closed");
        // Only the server record changed, so the row still offers the button and the refusal has
        // to come from the server's answer.
        tapInRow(1, R.id.tv_pick);
        Steps.tap("确认");
        assertTrue(Host.waitFor(() -> "该自提申请已处理".equals(Host.toast()), 5000));
        assertEquals("closed", StoreRoutes.record(Host.server, "pick_up_orders", "po1102").get("state").getAsString());
    }

    private static RecyclerView list() {
        return Host.top().findViewById(R.id.rv_view);
    }

    private static int rows() {
        // Returns -1 before the list exists, so a waitFor keeps polling; for example, 11 adapter
        // items count as 10 rows.
        return list() == null ? -1 : list().getAdapter().getItemCount() - 1; // the load-more footer
    }

    private static String rowText(int position, int id) {
        RecyclerView.ViewHolder h = list().findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    private static void tapInRow(int position, int id) throws Exception {
        Host.run(600);
        // The holder is null when the row is not laid out, which would make this line throw.
        View v = list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        v.performClick();
        Host.settle();
    }
}
