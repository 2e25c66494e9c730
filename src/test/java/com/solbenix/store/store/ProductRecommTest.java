/*
 * Checks that a partner without a store can open the product list and recommend one product. The
 * recommendation must show the partner's name, masked phone number and a QR code. The code's
 * bitmap is read back from the ImageView and decoded with ZXing, so the test checks what a scanner
 * would read, not how the code was built.
 */
package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.ProductRecommActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ProductRecommActivity from the grid of a partner without a store: the products, one recommended with the QR code of its page for this partner. */
@RunWith(RobolectricTestRunner.class)
public class ProductRecommTest {

    @Test
    public void recommendProduct() throws Exception {
        Steps.login("13801100002");
        Steps.tap("产品推荐");
        // Three items are expected in the adapter; row 1 is the one checked and recommended below.
        assertTrue(Host.waitFor(() -> Host.top() instanceof ProductRecommActivity && list().getAdapter().getItemCount() == 3, 5000));
        assertEquals("氨基酸洁面乳", rowText(1, R.id.tv_name));
        assertEquals("89.90", rowText(1, R.id.tv_price));

        Host.run(600);
        list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_recomm).performClick();
        Host.settle();
        assertTrue(Host.find("¥89.90") != null);
        assertEquals("钱推荐", ((TextView) Host.find("tv_nickname")).getText().toString());
        // Only the first three and last four digits of the partner's login number are shown.
        assertEquals("138****0002", ((TextView) Host.find("tv_phone")).getText().toString());

        Bitmap code = ((BitmapDrawable) ((ImageView) Host.find("img_code")).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // ZXing takes the pixels as packed ARGB ints. Its decode throws if it finds no readable
        // code, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded address carries the product id rp1102 and the partner's id u1102.
        assertEquals("https://store.example/pages/home/goods_details?id=rp1102&rid=u1102", text);

        Steps.tap("img_close");
        assertTrue(Host.find("img_code") == null);
    }

    private static RecyclerView list() {
        return Host.top().findViewById(R.id.rv_view);
    }

    private static String rowText(int position, int id) {
        RecyclerView.ViewHolder h = list().findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }
}
