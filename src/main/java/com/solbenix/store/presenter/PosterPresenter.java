/*
 * Turns a string into a square QR code bitmap for the poster activity; the presenter keeps no
 * state and its reload is empty.
 */
package com.solbenix.store.presenter;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.solbenix.baselibs.base.XPresent;
import com.solbenix.store.R;
import com.solbenix.store.activity.PosterActivity;

/**
 * 海报
 */

public class PosterPresenter extends XPresent<PosterActivity>{

    public Bitmap encodeAsBitmap(String contents) {
        MultiFormatWriter writer = new MultiFormatWriter();

        BitMatrix matrix = null;
        try {
            // Both sides use the dp_285 dimension, which getDimension converts to pixels and which
            // is then rounded, so the code is square at the device density.
            matrix = writer.encode(contents, BarcodeFormat.QR_CODE, Math.round(getV().getResources().getDimension(R.dimen.dp_285)), Math.round(getV().getResources().getDimension(R.dimen.dp_285)));

            return new BarcodeEncoder().createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException iae) {
            return null;
        }
    }

    @Override
    public void reload() {

    }
}
