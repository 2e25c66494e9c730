/*
 * Walks the store's service projects from the booking settings list through the add/edit screen:
 * edit one, open one without a picture, delete one, add one. Rows of rv_project are addressed by
 * position, so order matters: row 0 is sv1101, row 1 sv1102, row 2 sv1103 until it is deleted and
 * the new project takes its place. Each change is checked twice, on the returned list and on the
 * stub server's store_services records.
 */
package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/**
 * Booking settings -> AddProjectActivity: a project edited (an empty name refused, then a new name and duration), one
 * without a picture opened filled in, another deleted, one added with a picture from the gallery (none refused) and a duration; the list follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @Test
    public void editAndDeleteProjects() throws Exception {
        Steps.login("13800000001");
        // Blanks the stored picture of sv1102 before the list loads, so opening row 1 later covers
        // a project without a picture.
        StoreRoutes.record(Host.server, "store_services", "sv1102").addProperty("image", "");
        Steps.tap("预约配置");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity && rows() == 3, 5000));

        tapInRow(0, R.id.tv_edit);
        assertTrue(Host.waitFor(() -> Host.top() instanceof AddProjectActivity, 3000));
        assertEquals("编辑门店项目", ((TextView) Host.find("编辑门店项目")).getText().toString());
        assertEquals("面部深层清洁", Steps.text("ibet_name"));
        // An empty name is refused on the spot with a toast, and the screen stays open.
        Host.type("ibet_name", "");
        Steps.tap("tv_save");
        assertEquals("请填写项目名称", Host.toast());
        Host.type("ibet_name", "面部深层清洁（加长）");
        // The duration is chosen by tapping its label; the server record below holds it as the
        // number 75.
        Steps.tap("75分钟");
        Steps.tap("tv_save");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity
                && "面部深层清洁（加长）".equals(rowText(0, R.id.tv_name)), 5000));
        assertEquals("门店项目保存成功", Host.toast());
        assertEquals("75分钟", rowText(0, R.id.tv_time));
        JsonObject project = StoreRoutes.record(Host.server, "store_services", "sv1101");
        assertEquals(75, project.get("duration").getAsInt());

        // a project stored without a picture opens with its fields filled in too
        tapInRow(1, R.id.tv_edit);
        assertTrue(Host.waitFor(() -> Host.top() instanceof AddProjectActivity, 3000));
        assertEquals("肩颈舒缓护理", Steps.text("ibet_name"));
        assertEquals("3", Steps.text("ibet_people"));
        // Leaves without saving, so the list still has three rows for the delete below.
        Host.back();

        tapInRow(2, R.id.tv_edit);
        assertTrue(Host.waitFor(() -> Host.top() instanceof AddProjectActivity, 3000));
        Steps.tap("tv_delete");
        assertEquals("是否确认删除门店项目？", Steps.text("tv_subtitle"));
        Steps.tap("ctv_sure");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity && rows() == 2, 5000));
        assertEquals("门店项目已删除", Host.toast());
        // A deleted project has no record left, so the lookup returns null.
        assertNull(StoreRoutes.record(Host.server, "store_services", "sv1103"));

        // Puts a photo in the gallery before the add screen opens, for pickPhoto to choose.
        Steps.photo();
        Steps.tap("ctv_add");
        assertTrue(Host.waitFor(() -> Host.top() instanceof AddProjectActivity, 3000));
        Host.type("ibet_name", "头皮护理");
        Host.type("ibet_people", "2");
        Steps.tap("tv_save");
        // A name and a number of people are not enough: a new project also needs a picture.
        assertEquals("请上传项目图片", Host.toast());
        Steps.tap("ll_image");
        Steps.pickPhoto();
        assertTrue(Host.waitFor(() -> Host.top() instanceof AddProjectActivity
                && Host.find("img_image").getVisibility() == View.VISIBLE, 5000));
        Steps.tap("90分钟");
        Steps.tap("tv_save");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity && rows() == 3, 5000));
        assertEquals("门店项目添加成功", Host.toast());
        assertEquals("头皮护理", rowText(2, R.id.tv_name));
        assertEquals("90分钟", rowText(2, R.id.tv_time));
        // sv3 is the id the stub server gives the new project, and its image must name a file the
        // server received.
        JsonObject added = StoreRoutes.record(Host.server, "store_services", "sv3");
        assertEquals("头皮护理", added.get("name").getAsString());
        assertEquals(90, added.get("duration").getAsInt());
        assertTrue(StoreRoutes.uploaded(Host.server, added.get("image").getAsString()));
    }

    private static RecyclerView list() {
        return Host.top().findViewById(R.id.rv_project);
    }

    /**
     * Unlike the paged lists, rv_project has no footer, so its adapter items are counted as they
     * are.
     */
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
