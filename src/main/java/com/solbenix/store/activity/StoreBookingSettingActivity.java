/*
 * Shows a store's booking settings (header image, logo, name, address, hours, phone and service
 * list) and lets the user replace the header image. requestApi asks the presenter for the service
 * configuration, and responseServiceConfiguration draws one and stops the swipe spinner. Replacing
 * the image is a chain. A camera or gallery pick lands in setCoImagePath, which uploads the file.
 * responseUpload wraps the returned URL in a StoreBean for requestUpdateStore, and
 * responseUpdateStore redraws the image from coImagePath. A StoreEvent or a swipe reloads the
 * configuration.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.StoreEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.dialog.LoadingDialog;
import com.solbenix.baselibs.imageloader.GlideEngine;
import com.solbenix.baselibs.imageloader.ImageFileCompressEngine;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.RvProjectAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.ServiceConfigBean;
import com.solbenix.store.entity.StoreBean;
import com.solbenix.store.listener.OnDialogSelectListener;
import com.solbenix.store.presenter.StoreBookingSettingPresenter;

import java.util.ArrayList;

@BindRxBus
public class StoreBookingSettingActivity extends XActivity<StoreBookingSettingPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.img_image)
    ImageView imgImage;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ctv_edit)
    TextView ctvEdit;
    @BindView(R.id.ctv_add)
    TextView ctvAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srl_view;
    /**
     * Path or URL of the header image on screen. It is set from the server's image in
     * responseServiceConfiguration or from a picked file in setCoImagePath, and it is read by the
     * preview click and by responseUpdateStore.
     */
    private String coImagePath;
    private LoadingDialog loadingDialog;
    private RvProjectAdapter adapter;
    /**
     * Last non-null configuration received. It stays null until the first one arrives, so the
     * add-project clicks are ignored before then.
     */
    private ServiceConfigBean data;

    @Override
    public StoreBookingSettingPresenter newP() {
        return new StoreBookingSettingPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView and initListener come first so the adapter and refresh listener exist before
        // any configuration is requested.
        initView();
        initListener();
        requestApi();
    }

    private void requestApi() {
        // msvView is nulled when the bindings are cleared, so a late call does nothing.
        if (msvView == null) {
            return;
        }
        msvView.showLoading();
        getP().requestServiceConfiguration();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(context);
        // The adapter starts with no items; responseServiceConfiguration fills it with
        // setNewInstance.
        adapter = new RvProjectAdapter(null);
        rvProject.setLayoutManager(new LinearLayoutManager(context));
        rvProject.setAdapter(adapter);
    }

    public void showLoading() {
        if (loadingDialog != null)
            loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void initListener() {
        srl_view.setOnRefreshListener(this);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return msvView;
    }

    /**
     * Reports a failed action by hiding the blocking dialog and leaving the current content in
     * place, whereas showErrorView replaces the content with the error page.
     */
    public void showErrorViewToast(String msg) {
        hideLoading();
        ToastUtils.showLongToast(msg);
    }

    /**
     * Meant for a failed load: the status view shows its error page with msg as subtitle, and the
     * swipe spinner is stopped.
     */
    public void showErrorView(String msg) {
        if (msvView == null) {
            return;
        }
        msvView.setErrorSubTitle(msg);
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }

    @OnClick({R.id.ctv_edit, R.id.ctv_add, R.id.ll_image, R.id.tv_change, R.id.ctv_add_empty, R.id.tv_edit, R.id.img_image})
    public void onViewClicked(View view) {
        // A click goes ahead only when FastClickHelper.isClickAllowed() returns true. Otherwise it is
        // dropped.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ctv_add:
            case R.id.ctv_add_empty:
                // data.getId() is what AddProjectActivity needs, and it exists only after a
                // configuration arrives.
                if (data == null) {
                    return;
                }
                AddProjectActivity.startActivity(context, data.getId());
                break;
            case R.id.ctv_edit:
            case R.id.tv_edit:
                StoreEditActivity.startActivity(context, data);
                break;
            case R.id.ll_image:
            case R.id.tv_change:
                dialogPhotoCamera();
                break;
            case R.id.img_image:
                // Previews whatever image coImagePath currently holds.
                DialogUtils.insertDialog().lookImgOne(imgImage, coImagePath, context);
                break;
        }
    }

    private void dialogPhotoCamera() {
        DialogUtils.insertDialog().dialogBottomPhoto(context, new OnDialogSelectListener() {
            @Override
            public void onSureSelect(int position) {
                // Position 0 of the bottom sheet takes a photo and 1 picks from the gallery; other
                // positions do nothing.
                switch (position) {
                    case 0:
                        startCamera();
                        break;
                    case 1:
                        startPhoto();
                        break;
                }
            }
        });
    }

    private void startCamera() {
        // Camera capture sets only a compress engine, and its result goes through the same
        // setCoImagePath as a gallery pick.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void startPhoto() {
        // Single-image gallery pick: selection mode 1 with a maximum of 1 and videos excluded.
        // isDirectReturnSingle returns as soon as one image is chosen.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getP().getImageFileCropEngine().getPictureStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .isMaxSelectEnabledMask(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void setCoImagePath(ArrayList<LocalMedia> result) {
        // An empty result leaves the current image and path untouched.
        if (Utils.isEmpty(result)) {
            return;
        }
        if (llImage == null || imgImage == null) {
            return;
        }
        // Switches from the placeholder to the image and change link before the path is chosen.
        llImage.setVisibility(View.GONE);
        imgImage.setVisibility(View.VISIBLE);
        tvChange.setVisibility(View.VISIBLE);
        // Takes the first non-empty path in the order compressed, available, real. If all three
        // are empty, coImagePath keeps its previous value, and the check below still uploads that
        // value when it is non-empty.
        if (!TextUtils.isEmpty(result.get(0).getCompressPath())) {
            coImagePath = result.get(0).getCompressPath();
        } else if (!TextUtils.isEmpty(result.get(0).getAvailablePath())) {
            coImagePath = result.get(0).getAvailablePath();
        } else if (!TextUtils.isEmpty(result.get(0).getRealPath())) {
            coImagePath = result.get(0).getRealPath();
        }
        if (TextUtils.isEmpty(coImagePath)) {
            return;
        }
        // The loading dialog stays up until responseUpload hides it.
        showLoading();
        getP().requestUpload(coImagePath, context);
    }

    /**
     * Plain launch with no extras; the screen loads everything itself.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StoreBookingSettingActivity.class);
        context.startActivity(intent);
    }

    public void responseServiceConfiguration(ServiceConfigBean data) {
        // Stops the swipe spinner before the null check so it ends even on a null response.
        showRefreshView(false);
        if (msvView == null || data == null) {
            return;
        }
        this.data = data;
        msvView.showContent();
        // A non-empty image is shown and kept in coImagePath for preview. Otherwise the upload
        // placeholder shows, and the change link is hidden but keeps its space.
        if (!TextUtils.isEmpty(data.getImage())) {
            imgImage.setVisibility(View.VISIBLE);
            llImage.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);
            coImagePath = data.getImage();
            ImageLoaderV4.getInstance().displayImage(context, data.getImage(), imgImage);
        } else {
            imgImage.setVisibility(View.GONE);
            llImage.setVisibility(View.VISIBLE);
            tvChange.setVisibility(View.INVISIBLE);
        }
        // An empty phone switches to default labels: hours read 00:00-00:00, the phone reads a
        // dash, and ctvEdit takes the place of tvEdit.
        if (TextUtils.isEmpty(data.getMobile())) {
            tvTime.setText("营业时间：00:00-00:00");
            tvPhone.setText("联系电话：-");
            ctvEdit.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.INVISIBLE);
        } else {
            // With open_at 09:00 and close_at 18:00, the label reads 营业时间：09:00-18:00.
            tvTime.setText("营业时间：" + data.getOpen_at() + "-" + data.getClose_at());
            tvPhone.setText("联系电话：" + data.getMobile());
            ctvEdit.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
        }
        ImageLoaderV4.getInstance().displayImage(context, data.getLogo(), imgLogo);
        tvName.setText(data.getName());
        tvAddress.setText(data.getAddress());
        // An empty service list shows the empty panel, which carries its own add button
        // (ctv_add_empty), and hides ctvAdd and the list.
        if (Utils.isEmpty(data.getStore_service_list())) {
            llEmpty.setVisibility(View.VISIBLE);
            ctvAdd.setVisibility(View.GONE);
            rvProject.setVisibility(View.GONE);
        } else {
            rvProject.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            ctvAdd.setVisibility(View.VISIBLE);
            adapter.setNewInstance(data.getStore_service_list());
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(StoreEvent event) {
        requestApi();
    }

    /**
     * Redraws imgImage from coImagePath, which holds the locally picked path rather than the URL
     * placed in the StoreBean.
     */
    public void responseUpdateStore() {
        ImageLoaderV4.getInstance().displayImage(context, coImagePath, imgImage);
    }

    public void responseUpload(PrivateFileBean data) {
        hideLoading();
        // A missing upload result ends the chain with no store update; the dialog is already
        // hidden by then.
        if (data == null || data.getData() == null) {
            return;
        }
        // Only the image is set on this new StoreBean.
        StoreBean storeBean = new StoreBean();
        storeBean.setImage(data.getData().getUrl());
        getP().requestUpdateStore(storeBean);
    }

    @Override
    public void onRefresh() {
        // Unlike requestApi, this does not show the status view's loading page, since the swipe
        // spinner already shows progress; the next response stops it.
        getP().requestServiceConfiguration();
    }

    /**
     * 设置SwipeRefreshLayout刷新效果的显示或隐藏
     */
    public void showRefreshView(Boolean isShow) {
        if (srl_view == null) {
            return;
        }
        srl_view.setRefreshing(isShow);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_booking_setting;
    }
}
