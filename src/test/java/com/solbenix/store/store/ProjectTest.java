package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.AddProjectActivity;
import com.solbenix.store.activity.StoreBookingSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StoreRoutes;

/** Booking settings -> AddProjectActivity: a project edited (an empty name refused, then a new name and duration), another deleted; the list follows. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @Test
    public void editAndDeleteProjects() throws Exception {
        Steps.login("13800000001");
        Steps.tap("预约配置");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity && rows() == 3, 5000));

        tapInRow(0, R.id.tv_edit);
        assertTrue(Host.waitFor(() -> Host.top() instanceof AddProjectActivity, 3000));
        assertEquals("编辑门店项目", ((TextView) Host.find("编辑门店项目")).getText().toString());
        assertEquals("面部深层清洁", Steps.text("ibet_name"));
        Host.type("ibet_name", "");
        Steps.tap("tv_save");
        assertEquals("请填写项目名称", Host.toast());
        Host.type("ibet_name", "面部深层清洁（加长）");
        Steps.tap("75分钟");
        Steps.tap("tv_save");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity
                && "面部深层清洁（加长）".equals(rowText(0, R.id.tv_name)), 5000));
        assertEquals("门店项目保存成功", Host.toast());
        assertEquals("75分钟", rowText(0, R.id.tv_time));
        JsonObject project = StoreRoutes.record(Host.server, "store_services", "sv1101");
        assertEquals(75, project.get("duration").getAsInt());

        tapInRow(2, R.id.tv_edit);
        assertTrue(Host.waitFor(() -> Host.top() instanceof AddProjectActivity, 3000));
        Steps.tap("tv_delete");
        assertEquals("是否确认删除门店项目？", Steps.text("tv_subtitle"));
        Steps.tap("ctv_sure");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity && rows() == 2, 5000));
        assertEquals("门店项目已删除", Host.toast());
        assertNull(StoreRoutes.record(Host.server, "store_services", "sv1103"));
    }

    private static RecyclerView list() {
        return Host.top().findViewById(R.id.rv_project);
    }

    private static int rows() {
        return list() == null ? -1 : list().getAdapter().getItemCount();
    }

    private static String rowText(int position, int id) {
        RecyclerView.ViewHolder h = list().findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    private static void tapInRow(int position, int id) throws Exception {
        Host.run(600);
        list().findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        Host.settle();
    }
}
