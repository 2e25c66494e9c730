/*
 * Drives the partner binding screen: it fetches a partner's attachments, unbinds a partner,
 * submits an application bean, and turns picked image files into base64 data URIs that are
 * uploaded one request per image. The three ids of the last accepted attachment request are kept
 * in fields so that reload() can repeat it. Image data takes the path createBase64StrList, then
 * the view's addBase64ToList, then requestUploadAvatar, whose results come back through
 * responseUploadAvatar. Two helpers convert between PidAttachBean and ImageSelectEntity lists and
 * keep the input order.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.baselibs.utils.FileUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.activity.PartnerBindActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.ImageSelectEntity;
import com.solbenix.store.entity.PartnerAttachmentsBean;
import com.solbenix.store.entity.PidAttachBean;
import com.solbenix.store.entity.UploadResultEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartnerBindPresenter extends XPresent<PartnerBindActivity> {

    /**
     * Set only after all three ids pass the emptiness check in requestPartnerAttachments; until
     * then they are null, and reload() sends nothing.
     */
    private String storeOwnerId;
    private String storePartnerId;
    private String storePartnerApplicationId;

    @Override
    public void reload() {
        requestPartnerAttachments(storeOwnerId, storePartnerId, storePartnerApplicationId);
    }

    public void requestPartnerAttachments(String storeOwnerId, String storePartnerId, String storePartnerApplicationId) {
        // The check runs before the fields are assigned, so a call with any empty id leaves the
        // previously stored ids unchanged, and reload() still repeats the last accepted request.
        if (TextUtils.isEmpty(storeOwnerId) || TextUtils.isEmpty(storePartnerId) || TextUtils.isEmpty(storePartnerApplicationId)) {
            return;
        }
        this.storeOwnerId = storeOwnerId;
        this.storePartnerId = storePartnerId;
        this.storePartnerApplicationId = storePartnerApplicationId;

        Map<String, String> map = new HashMap<>();
        map.put("store_owner_id", storeOwnerId);
        map.put("store_partner_id", storePartnerId);
        map.put("store_partner_application_id", storePartnerApplicationId);

        Api.getApiService().apiPartnerAttachments(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<PartnerAttachmentsBean>>() {
                    @Override
                    public void onNext(BaseResponse<PartnerAttachmentsBean> response) {
                        // The view may have been detached while the request was in flight, so each
                        // callback checks it before use.
                        if (getV() == null) return;
                        getV().responsePartnerAttachments(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                    }
                }, true, false));
    }

    /**
     * The application id comes first here, in the same order apiUnboundPartner receives the two
     * ids. On success the view gets a fixed message rather than server data.
     */
    public void requestUnboundPartner(String storePartnerApplicationId, String storeOwnerId) {
        if(TextUtils.isEmpty(storeOwnerId)||TextUtils.isEmpty(storePartnerApplicationId)){
            return;
        }
        Api.getApiService().apiUnboundPartner(storePartnerApplicationId,storeOwnerId).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null) return;
                        getV().responseUnboundPartner("解除绑定成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                    }
                }, true, false));
    }

    public void requestPartnerApplication(PartnerAttachmentsBean partnerAttachmentsBean) {
        if (partnerAttachmentsBean == null) return;

        Api.getApiService().apiPartnerApplication(partnerAttachmentsBean).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null) return;
                        getV().responsePartnerApplication();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                    }
                }, true, false));

    }

    /**
     * Builds one ImageSelectEntity per attachment from its file value, in the same order. When
     * Utils.isEmpty reports the input empty, a new empty list is returned rather than null.
     */
    public List<ImageSelectEntity> getImageList(List<PidAttachBean> pidEntityList){
        List<ImageSelectEntity> list = new ArrayList<>();
        if (Utils.isEmpty(pidEntityList)) {
            return list;
        }
        for (int i = 0; i <pidEntityList.size() ; i++) {
            list.add(new ImageSelectEntity(pidEntityList.get(i).getFile()));
        }
        return list;
    }
    /**
     * Reverse mapping: every path becomes a PidAttachBean built with the fixed first argument
     * "other", so each resulting bean carries "other" whatever it was made from.
     */
    public List<PidAttachBean> getImagePidBeanList (List<ImageSelectEntity> list){
        List<PidAttachBean> pidEntityList = new ArrayList<>();
        if (Utils.isEmpty(list)) {
            return pidEntityList;
        }
        for (int i = 0; i <list.size() ; i++) {
            pidEntityList.add(new PidAttachBean("other",list.get(i).getPath()));
        }
        return pidEntityList;
    }

    /**
     * The file reads run inside Observable.create, so any exception thrown there, including one
     * from a null pathList, reaches the error consumer that prints the stack trace, and the view
     * gets nothing.
     */
    public void createBase64StrList(List<String> pathList) {
        //解析base64字符串
         Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            List<String> base64List = new ArrayList<>();
            for (String path: pathList) {
                if (!TextUtils.isEmpty(path)) {
                    // The prefix always declares JPEG, whatever format the file really has. A file
                    // that cannot be read is skipped.
                    String base64 = FileUtils.pathToBase64(path);
                    if (base64 != null)
                        base64List.add("data:image/jpeg;base64," + base64);
                }
            }
            // A single list is emitted, so the view gets one callback. The list may be shorter
            // than pathList; for example, three paths with one empty give two entries.
            emitter.onNext(base64List);
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(base64List -> {
                    getV().addBase64ToList(base64List);
                }, Throwable::printStackTrace);
    }

    /**
     * Sends one upload request per string with the fixed label "store_partner_application". An
     * empty list sends none, and each success reports the url and path of its own upload
     * separately.
     */
    public void requestUploadAvatar(List<String> base64List) {
        for (int i = 0; i <base64List.size() ; i++) {
            String base64 = base64List.get(i);
            Api.getApiService().apiUploadAvatar("store_partner_application",base64).compose(SchedulerHelper.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<UploadResultEntity>>() {
                        @Override
                        public void onNext(BaseResponse<UploadResultEntity> response) {
                            if (getV() == null) return;
                            getV().responseUploadAvatar(response.getData().getUrl(), response.getData().getPath());
                        }
                        @Override
                        public void onError(ApiException e) {
                            if (getV() == null) return;
                        }
                    }, true, false));
        }
    }

}
