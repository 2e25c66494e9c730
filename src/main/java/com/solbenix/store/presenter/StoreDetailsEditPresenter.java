/*
 * Presenter for the store-edit screen: it loads a store's details, requests a verification code,
 * submits the edited store, and turns picked local images into uploaded image URLs. Image upload
 * takes two steps: createBase64StrList reads the files and hands data strings to the view, and
 * requestBatchUpload sends such strings as JSON and returns the server URLs to the view as
 * ImageSelectEntity items. Each network call goes through the shared Api service, the
 * SchedulerHelper scheduler and the view's lifecycle binding, and reports success through one
 * response method on the view. storeOwnerId is the only state kept, and reload reuses it.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.baselibs.utils.FileUtils;
import com.solbenix.baselibs.utils.ParseUtils;
import com.solbenix.store.activity.StoreDetailsEditActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.ImageSelectEntity;
import com.solbenix.store.entity.StoreDetailsBean;
import com.solbenix.store.entity.UploadAvatarEntity;
import com.solbenix.store.entity.UploadResultEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StoreDetailsEditPresenter extends XPresent<StoreDetailsEditActivity> {

    /**
     * Last non-empty id passed to requestStoreDetails; it is null until the first such call.
     */
    private String storeOwnerId;

    @Override
    public void reload() {
        // Repeats the last details query; before any valid query the id is null, so
        // requestStoreDetails returns at its empty check and nothing is sent.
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

        // Stored only after the check passes, so an empty id never overwrites the one reload uses.
        this.storeOwnerId = storeOwnerId;

        // getV() is read here without a null check, so this must be called while a view is
        // attached; the null checks inside the callbacks cover a view that goes away before the
        // reply arrives.
        Api.getApiService()
                .apiQueryStore(storeOwnerId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<StoreDetailsBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreDetailsBean> response) {
                        // The view can be gone by the time the reply arrives, and then the result
                        // is dropped.
                        if(getV() == null)
                            return;

                        // The data is passed on unchecked, so the view receives null if the reply
                        // carries none.
                        getV().responseStoreDetails(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed load gives the view no callback, only a toast.
                        if(getV() == null)
                            return;
                        ToastUtils.showShortToast(e.getMessage());
                    }
                },true,false));
    }

    /**
     * 获取验证码
     * @param mobileMobile 手机号码
     */
    public void requestGetCode(String mobileMobile){
        //非空判断
        if(TextUtils.isEmpty(mobileMobile))
            return;


        // Sends the phone number with the fixed purpose string update_store; success only tells
        // the view that a code was sent, and an empty number sends nothing.
        Api.getApiService()
                .apiSendCaptcha(mobileMobile, "update_store")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if(getV() == null)
                            return;

                        getV().responseGetPhone();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This listener does nothing on failure, so the view is not told the code
                        // request failed.
                        if(getV() == null)
                            return;
                    }
                },true,false));
    }

    /**
     * 供应商编辑
     */
    public void requestUpdateStore(StoreDetailsBean storeDetailsBean){
        //非空判断
        if(storeDetailsBean == null)
            return;

        Api.getApiService()
                .apiUpdateStore(storeDetailsBean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if(getV() == null)
                            return;

                        // Success is only signalled, with no data; the bean that was sent is not
                        // reloaded from the server here.
                        getV().responseUpdateStore();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null)
                            return;
                    }
                },true,false));
    }

    /**
     * 图片批量上传
     * @param paths 图片集合
     */
    public void requestBatchUpload(List<String> paths){
        // Each string is stored unchanged as image_base64, so callers pass encoded image data,
        // such as the strings createBase64StrList gives the view, rather than file paths.
        List<UploadAvatarEntity> list = getUploadPaths(paths);

        // The whole list goes as one JSON array body, one object per image, in the caller's order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ParseUtils.toJson(list));

        Api.getApiService()
                .apiBatchUpload(body)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<List<UploadResultEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<UploadResultEntity>> response) {
                        if(getV() == null)
                            return;

                        // A reply without data leaves the view uncalled, so it receives no list at
                        // all.
                        if(response.getData() == null)
                            return;

                        // Only each result's URL is kept, in the server's order; an empty result
                        // list still reaches the view as an empty list.
                        List<ImageSelectEntity> list = new ArrayList<>();
                        for(int i = 0; i < response.getData().size(); i++){
                            list.add(new ImageSelectEntity(response.getData().get(i).getUrl()));
                        }

                        getV().responseBatchUpload(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null)
                            return;
                    }
                },true,false));
    }

    /**
     * 将file转换成base64格式
     * @param list
     *            本地文件路径集合
     */
    public void createBase64StrList(List<String> list){
        // Encoding runs inside one Observable that emits a single list and completes; the result
        // goes to addBase64ToList, and any error, including one thrown for a null list, is only
        // printed.
        Observable.create(emitter -> {
            List<String> rList = new ArrayList<>();
            for(String path : list){
                // Empty or null paths are dropped, so the output can be shorter than the input and
                // its positions need not match the input's.
                if(TextUtils.isEmpty(path))
                    continue;

                // Every image gets a JPEG data prefix, whatever the file's actual format.
                // A file that cannot be read is skipped so the others still reach the view.
                String base64 = FileUtils.pathToBase64(path);
                if (base64 == null)
                    continue;
                rList.add("data:image/jpeg;base64," + base64);
            }

            // Emitted once after the loop, so the view gets every image together or, if nothing
            // could be read, an empty list.
            emitter.onNext(rList);
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(o -> getV().addBase64ToList((List<String>) o),
                        throwable -> throwable.printStackTrace());
    }

    /**
     * 将base64字符串集合转换为上传实体集合
     * @param list base64字符串集合
     * @return 上传实体集合
     */
    private List<UploadAvatarEntity> getUploadPaths(List<String> list) {
        // One entity per string, each with the fixed category store_image; an empty input gives an
        // empty list and so an empty JSON array.
        List<UploadAvatarEntity> entities = new ArrayList<>();
        for(String str : list){
            UploadAvatarEntity entity = new UploadAvatarEntity();
            entity.setImage_base64(str);
            entity.setCategory("store_image");

            entities.add(entity);
        }

        return entities;
    }
}
