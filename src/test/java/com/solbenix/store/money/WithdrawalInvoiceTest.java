package com.solbenix.store.money;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Cash out with an electronic invoice: its number, then its PDF picked in the device's file picker (asked for before
 * it is there); the file is uploaded and the request holds it, with no fee.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalInvoiceTest {

    @Test
    public void withdrawWithElectronicInvoice() throws Exception {
        Money.login("13800000001");
        Money.openWithdrawal();
        Host.tap("电子发票");
        Host.type("et_el_no", "FP20261216");
        assertEquals("请上传发票文件", Money.tapToast("tv_next"));

        File pdf = new File("stubs/server/files/store-guide-1501.pdf");
        Host.photo(pdf);
        Host.tap("img_file");
        Host.answerPermissions(true);
        assertEquals("store-guide-1501.pdf", ((TextView) Host.find("tv_file_name")).getText().toString());

        JsonObject w = Money.submitWithdrawal();
        assertEquals("e_vat_normal", w.get("invoice_category").getAsString());
        assertEquals("FP20261216", w.get("invoice_no").getAsString());
        assertEquals(0.0, w.get("fee").getAsDouble(), 0);
        try (InputStream served = new URL(Host.server.url() + "files/" + w.get("invoice_file").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(pdf.toPath()), served.readAllBytes());
        }
    }
}
