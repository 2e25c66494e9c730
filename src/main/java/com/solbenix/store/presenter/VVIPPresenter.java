/*
 * Presenter for the membership QR screen: it loads a store's details for the view and renders text
 * into a square QR code bitmap with ZXing. The details request follows the same pattern as the
 * other store presenters and remembers the owner id for reload. encodeAsBitmap is synchronous and
 * needs an attached view to read its size resource.
 */
package com.solbenix.store.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.R;
import com.solbenix.store.activity.VVIPActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StoreDetailsBean;

/**
 * 会员二维码
 */

public class VVIPPresenter extends XPresent<VVIPActivity> {

    private String storeOwnerId;

    @Override
    public void reload() {
        // Repeats the last details query; with no earlier valid id the empty check stops it.
        requestStoreDetails(storeOwnerId);
    }

    /**
     * 查询供应商详情
     * @param storeOwnerId 查询
     */
    public void requestStoreDetails(String storeOwnerId){
        //非空判断
        if(TextUtils.isEmpty(storeOwnerId))
            return;

        // Stored only after the empty check, so reload never reuses an empty id.
        this.storeOwnerId = storeOwnerId;

        Api.getApiService()
                .apiQueryStore(storeOwnerId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<StoreDetailsBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreDetailsBean> response) {
                        if(getV() == null)
                            return;

                        getV().responseStoreDetails(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null)
                            return;
                        // Only a toast is shown; the view gets no callback.
                        ToastUtils.showShortToast(e.getMessage());
                    }
                },true,false));
    }

    /**
     * 生成二维码
     * @param content 二维码内容
     * @return 二维码图片，参数非法时为null
     */
    public Bitmap encodeAsBitmap(String content) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            // Width and height both come from the dp_285 dimension, which getDimension returns in
            // pixels for the current screen; rounding gives the integer size the writer needs, so
            // the code is square.
            BitMatrix bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, Math.round(getV().getResources().getDimension(R.dimen.dp_285)), Math.round(getV().getResources().getDimension(R.dimen.dp_285)));
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            //直接创建bitmap
            bitmap = barcodeEncoder.createBitmap(bitMatrix);

        } catch (WriterException e) {
            // An encoding failure is printed and bitmap stays null, so the method returns null in
            // this case too.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // ZXing throws this for input it rejects, such as empty content, and the caller gets
            // null.
            return null;
        }
        // Null on either failure, otherwise the rendered bitmap.
        return bitmap;
    }
}
