/*
 * Opens the member poster, whose explanation dialog shows on entry with a counting-down button.
 * The test lets the countdown run out in app time, closes the dialog, reopens it from the header,
 * and saves the poster.
 */
package com.solbenix.store.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.PosterVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member invitation poster: its explanation first shown with a countdown it can't be closed before, reopened from the header; the poster saved. */
@RunWith(RobolectricTestRunner.class)
public class PosterVipTest {

    @Test
    public void memberPoster() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.tap("会员邀请");
        assertTrue(Host.top() instanceof PosterVipActivity);
        assertTrue(Host.screen(), Host.screen().contains("tv_store: \"静安旗舰店\"") && Host.screen().contains("138****0001"));
        assertTrue(Host.screen(), Host.screen().contains("我知道了（"));
        assertFalse(Host.find("tv_know").isEnabled());
        // Back doesn't dismiss the dialog while it counts down.
        Host.back();
        assertTrue(Host.screen().contains("tv_know"));
        // Five seconds of app time end the countdown.
        Host.run(5000);
        assertTrue(Host.find("tv_know").isEnabled());
        Host.tap("tv_know");
        assertFalse(Host.screen().contains("tv_know"));

        Host.tap("说明");
        // Reopened from the header, the button works at once.
        assertTrue(Host.find("tv_know").isEnabled());
        Host.tap("tv_know");
        assertFalse(Host.screen().contains("tv_know"));

        Host.tap("tv_save");
        // The storage permission is granted on the first ask, so the save goes through.
        Host.answerPermissions(true);
        assertEquals("图片已保存到相册", Host.toast());
    }
}
