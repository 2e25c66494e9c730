/*
 * Logs in with a password directly instead of through Owner, opens the shared-file list, and
 * checks that tapping a file opens PdfActivity. Once the download finishes, PdfActivity's
 * fl_content frame receives a RemotePDFViewPager. The first file must have two pages and show its
 * first page's text. The second file's record on the stub server is then pointed at another file
 * name, and opening it must leave PdfActivity showing its failure text.
 */
package com.solbenix.store.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.FileShareActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.PdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import stubs.server.StoreRoutes;

/** The shared files, a page of them; a row opens the file, downloaded from the server, page by page; a file gone shows the failure. */
@RunWith(RobolectricTestRunner.class)
public class FileShareTest {

    @Test
    public void fileOpensPageByPage() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Host.startActivity("FileShareActivity", new Bundle());
        assertTrue(Host.waitFor(() -> Host.find("合伙人规则") != null, 5000));
        assertTrue(Host.top() instanceof FileShareActivity);
        assertTrue(Host.screen().contains("tv_file_author: \"总部运营部\""));

        Host.tap("门店经营指南");
        assertTrue(Host.top() instanceof PdfActivity);
        // The pager is added after the download, so the wait checks both that fl_content exists
        // and that it already has a child before the cast below.
        assertTrue(Host.waitFor(() -> Host.find("fl_content") != null
                && ((android.view.ViewGroup) Host.find("fl_content")).getChildCount() > 0, 5000));
        // The first child is cast to RemotePDFViewPager, so any other view there fails the test
        // with a ClassCastException.
        RemotePDFViewPager pager = (RemotePDFViewPager) ((android.view.ViewGroup) Host.find("fl_content")).getChildAt(0);
        // The adapter's count is the document's page count, two for this file.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(Host.waitFor(() -> Host.screen().contains("Page 1: opening hours 9:00-21:00"), 3000));

        // the other file is gone from the file host (404)
        StoreRoutes.record(Host.server, "attachments", "f1502").addProperty("file", "partner-rules-gone.pdf");
        // The record is changed before the second file is opened, so only that later request sees
        // the new file name.
        Host.back();
        Host.tap("合伙人规则");
        // Host.screen() is passed as the failure message, so a timeout prints what the screen
        // held.
        assertTrue(Host.screen(), Host.waitFor(() -> Host.top() instanceof PdfActivity && Host.find("加载失败") != null, 5000));
    }
}
