/*
 * Serves the invite screen: it fetches store details by owner id for InviteActivity and renders a
 * string into a QR code bitmap. The owner id of the last accepted query is kept so reload() can
 * repeat it. Unlike the other request handlers shown, a failed query here shows the error message
 * in a short toast.
 */
package com.solbenix.store.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.R;
import com.solbenix.store.activity.InviteActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StoreDetailsBean;

/**
 * Presenter - 邀请好友
 */

public class InvitePresenter extends XPresent<InviteActivity> {

    /**
     * Last non-empty owner id passed to requestStoreDetails.
     */
    private String storeOwnerId;

    @Override
    public void reload() {
        requestStoreDetails(storeOwnerId);
    }

    /**
     * request storeDetails
     *
     * @param storeOwnerId storeOwnerId
     */
    public void requestStoreDetails(String storeOwnerId) {
        // An empty id returns without a request and leaves the stored id unchanged.
        if (TextUtils.isEmpty(storeOwnerId)) {
            return;
        }

        this.storeOwnerId = storeOwnerId;

        Api.getApiService().apiQueryStore(storeOwnerId)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<StoreDetailsBean>>() {
                @Override
                public void onNext(BaseResponse<StoreDetailsBean> response) {
                    if (getV() == null) {
                        return;
                    }

                    getV().responseStoreDetails(response.getData());
                }

                @Override
                public void onError(ApiException e) {
                    if (getV() == null) {
                        return;
                    }

                    // The activity serves as the toast's context, and the null check above ensures
                    // it is present.
                    Toast.makeText(getV(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }, true, false));
    }

    /**
     * Returns a square QR bitmap whose side is the dp_130 dimension converted to pixels and
     * rounded. It returns null when encoding fails, so callers must handle null. It reads
     * resources through the view, so the view must be attached.
     */
    public Bitmap encodeAsBitmap(String str) {
        Bitmap bitmap;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(str, BarcodeFormat.QR_CODE, Math.round(getV().getResources().getDimension(R.dimen.dp_130)), Math.round(getV().getResources().getDimension(R.dimen.dp_130)));
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
        return bitmap;

    }
}
