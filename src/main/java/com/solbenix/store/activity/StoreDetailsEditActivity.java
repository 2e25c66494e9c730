/*
 * Loads a store's details for editing and lets the user change the two image grids, the opening
 * and closing times, the contact phone with its verification code, and the selected feature tags,
 * then sends the whole bean back to be saved. initData wires the grids, phone view, header switch
 * and tag adapter, then requests the details; responseStoreDetails fills the views and keeps the
 * bean, which the time dialog and the save action both need. For images, onActivityResult hands
 * the picked paths to the presenter for Base64 conversion, addBase64ToList uploads the strings,
 * and responseBatchUpload appends the returned entries to the grid recorded in isEnvironment and
 * uploadToEnvironment.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.bus.event.MainEvent;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.entity.UserIdentityBean;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.ImageSelectEntity;
import com.solbenix.store.entity.StoreDetailsBean;
import com.solbenix.store.listener.OnDialogOpenAndEndListener;
import com.solbenix.store.presenter.StoreDetailsEditPresenter;
import com.solbenix.store.view.EditContactInfoView;
import com.solbenix.store.view.ImageSelectGridView;
import com.solbenix.store.view.StoreInfoHeaderView;
import com.solbenix.store.view.StoreInfoView;
import com.solbenix.store.view.flowlayout.FlowLayout;
import com.solbenix.store.view.flowlayout.TagAdapter;
import com.solbenix.store.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑门店信息
 */
public class StoreDetailsEditActivity extends XActivity<StoreDetailsEditPresenter> {
    @BindView(R.id.isgView_store_env)
    ImageSelectGridView isgViewStoreEnv;
    @BindView(R.id.isgView_store_effect)
    ImageSelectGridView isgViewStoreEffect;
    @BindView(R.id.view_flowlayout)
    TagFlowLayout viewFlowLayout;
    @BindView(R.id.siv_top)
    StoreInfoView sivTop;
    @BindView(R.id.ediv_phone)
    EditContactInfoView edivPhone;
    @BindView(R.id.ctv_start_time)
    CustomTextView ctvStartTime;
    @BindView(R.id.ctv_end_time)
    CustomTextView ctvEndTime;
    private String storeOwnerId;
    private final int MAX_IMAGE_NUM = 10;
    private String[] tempData = {"wifi", "自由泊车", "停车场", "隐藏福利", "自由泊车",
            "至尊VIP", "无隐形消费 ", "停车场"};
    /**
     * The list behind the environment grid; once details load, it is replaced by the bean's own
     * list when that list is non-null, so adds and removes then change the bean's list directly.
     */
    private List<ImageSelectEntity> imgEnvironmentList = new ArrayList<>();
    private List<ImageSelectEntity> imgEffectList = new ArrayList<>();
    /**
     * Records which grid opened the picker. It is copied into uploadToEnvironment when the picker
     * returns, so responseBatchUpload sends the images to the grid that picked them.
     */
    private boolean isEnvironment;
    private boolean uploadToEnvironment;
    /**
     * Null until responseStoreDetails runs; while it is null, the time dialog and save both do
     * nothing.
     */
    private StoreDetailsBean storeDetailsBean;

    /**
     * Selection drives the tag colours: onSelected uses white on the dark fill, and unSelected
     * uses grey text on a light fill.
     */
    private final TagAdapter mAdapter = new TagAdapter<String>(tempData) {
        @Override
        public View getView(FlowLayout parent, int position, String item) {
            CustomTextView tvTag = (CustomTextView) getLayoutInflater().inflate(R.layout.item_flow_tag,
                    viewFlowLayout, false);
            tvTag.setText(item);
            tvTag.setTag(position);
            return tvTag;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            CustomTextView tvTag = ((CustomTextView) view);
            tvTag.setTextColor(getResources().getColor(R.color.white));
            tvTag.setSolidColor(R.color.color_363843);
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            CustomTextView tvTag = ((CustomTextView) view);
            tvTag.setTextColor(getResources().getColor(R.color.color_666666));
            tvTag.setSolidColor(R.color.color_f2f2f2);
        }
    };

    @Override
    public StoreDetailsEditPresenter newP() {
        return new StoreDetailsEditPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        storeOwnerId = getIntent().getStringExtra("owner_id_values");
        initPhone();
        isgViewStoreEnv.setLimitData(MAX_IMAGE_NUM, true);
        isgViewStoreEnv.setImageListener(new ImageSelectGridView.ImageSelectListener() {
            @Override
            public void onClickSelect() {
                isEnvironment = true;
                // The picker is offered only the free slots; for example, with 3 images already
                // present it gets 10 - 3 = 7.
                DialogUtils.insertDialog().dialogBottomChange(context, (MAX_IMAGE_NUM - imgEnvironmentList.size()));
            }

            @Override
            public void onClickDel(int position) {
                // A delete on an empty list is ignored; otherwise the entry at position is removed
                // and the grid is redrawn from the shortened list.
                if (Utils.isEmpty(imgEnvironmentList)) {
                    return;
                }
                imgEnvironmentList.remove(position);
                isgViewStoreEnv.setImageData(imgEnvironmentList);
            }
        });
        isgViewStoreEffect.setLimitData(MAX_IMAGE_NUM, true);
        isgViewStoreEffect.setImageListener(new ImageSelectGridView.ImageSelectListener() {
            @Override
            public void onClickSelect() {
                isEnvironment = false;
                DialogUtils.insertDialog().dialogBottomChange(context, (MAX_IMAGE_NUM - imgEffectList.size()));
            }

            @Override
            public void onClickDel(int position) {
                if (Utils.isEmpty(imgEffectList)) {
                    return;
                }
                imgEffectList.remove(position);
                isgViewStoreEffect.setImageData(imgEffectList);
            }
        });
        initFlowData();
        // Runs last, so that the grids, phone view and adapter are ready when responseStoreDetails
        // fills them.
        getP().requestStoreDetails(storeOwnerId);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    private void initPhone() {
        edivPhone.setRootView(context);
        // Tapping the get-code control sends the typed phone to the presenter; responseGetPhone
        // later switches the view to its code-sent state.
        edivPhone.getCodeClickListener(new EditContactInfoView.GetCodeClickListener() {
            @Override
            public void getCodeClickListener(String phone) {
                getP().requestGetCode(phone);
            }
        });
    }

    private void initFlowData() {
        sivTop.setSwitch(new StoreInfoHeaderView.SwitchListener() {
            @Override
            public void switchListener() {
                StoreListActivity.startActivity(context, false);
            }
        });
        viewFlowLayout.setAdapter(mAdapter);
    }

    @OnClick({R.id.ctv_start_time, R.id.ctv_end_time, R.id.ctv_save, R.id.ll_select_time})
    public void onClick(View view) {
        // The click is handled only when isClickAllowed returns true.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ctv_start_time://营业时间
                selectTimeDialog(true);
                break;
            case R.id.ctv_end_time://关店时间
                selectTimeDialog(false);
                break;
            case R.id.ctv_save://提交修改按钮
                // Views can be null after onDestroy (edivPhone is cleared there), and the bean is
                // null until details load, so save is ignored in either case.
                if (ctvStartTime == null || ctvEndTime == null || edivPhone == null || viewFlowLayout == null || storeDetailsBean == null) {
                    return;
                }
                String openTime = ctvStartTime.getText().toString();
                String endTime = ctvEndTime.getText().toString();
                String phone = edivPhone.getPhone();
                String code = edivPhone.getCode();
                // Selected tags are looked up against the full feature list from the bean.
                List<String> selectedStringList = viewFlowLayout.getSelectedStringList(storeDetailsBean.getAll_store_characteristic_list());
                // Checks stop at the first empty field and show only its message; with both the
                // opening time and the phone empty, only the opening-time toast appears.
                if (TextUtils.isEmpty(openTime)) {
                    ToastUtils.showShortToast("请选择营业时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showShortToast("请选择关店时间");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }

                if (Utils.isEmpty(imgEnvironmentList)) {
                    ToastUtils.showShortToast("请上传门店环境图片");
                    return;
                }
                if (Utils.isEmpty(imgEffectList)) {
                    ToastUtils.showShortToast("请上传效果展示图片");
                    return;
                }
                // The edited values are written into the loaded bean, so fields the screen does
                // not show keep their loaded values in the update request.
                storeDetailsBean.setEffect_image_list(imgEffectList);
                storeDetailsBean.setEnvironment_image_list(imgEnvironmentList);
                storeDetailsBean.setDoor_open_at(openTime);
                storeDetailsBean.setDoor_close_at(endTime);
                storeDetailsBean.setPhone(phone);
                storeDetailsBean.setCaptcha(code);
                storeDetailsBean.setStore_characteristic_list(selectedStringList);
                getP().requestUpdateStore(storeDetailsBean);
                break;
        }
    }

    public void responseStoreDetails(StoreDetailsBean storeDetailsBean) {
        this.storeDetailsBean = storeDetailsBean;
        sivTop.refreshData(storeDetailsBean);
        isgViewStoreEnv.setImageData(storeDetailsBean.getEnvironment_image_list());
        // A null list from the server leaves the activity's own empty list in place, so later adds
        // and removes still have a list to work on.
        if (storeDetailsBean.getEnvironment_image_list() != null) {
            imgEnvironmentList = storeDetailsBean.getEnvironment_image_list();
        }
        isgViewStoreEffect.setImageData(storeDetailsBean.getEffect_image_list());
        if (storeDetailsBean.getEffect_image_list() != null) {
            imgEffectList = storeDetailsBean.getEffect_image_list();
        }
        edivPhone.setNamePhone("门店联系电话", "", storeDetailsBean.getPhone(), true);
        // The full tag list is set before the selection, because selections refer to entries of
        // that list.
        mAdapter.setData(storeDetailsBean.getAll_store_characteristic_list());
        mAdapter.setSelectedStringList(storeDetailsBean.getStore_characteristic_list());

        ctvStartTime.setText(storeDetailsBean.getDoor_open_at());
        ctvEndTime.setText(storeDetailsBean.getDoor_close_at());
    }

    public void responseGetPhone() {
        // The view may already be cleared by onDestroy when the code request returns.
        if (edivPhone == null) {
            return;
        }
        edivPhone.setSendCodeSuccessView();
    }

    public void responseUpdateStore() {
        ToastUtils.showShortToast("修改门店信息成功");
        // After a successful save, a MainEvent with the cached user's store owner id and category
        // is posted on RxBus, and the screen closes.
        UserIdentityBean user = CacheHelper.getInstance().getUser();
        RxBus.get().post(new MainEvent(user.getStore_owner_id(), user.getStore_user_category()));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the lists unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Copies which grid opened the picker at the moment the result arrives, so the upload
        // result can be matched to that grid.
        uploadToEnvironment = isEnvironment;
        switch (requestCode) {
            // Request code 17 returns a list of paths under "result"; an empty list stops here.
            case 17:
                //从相册选择图片返回
                ArrayList<String> path = data.getStringArrayListExtra("result");
                if (Utils.isEmpty(path)) {
                    return;
                }
                //先将图片转为Base64
                getP().createBase64StrList(path);
                break;
            // Request code 18 returns one path, which is wrapped in a list so both sources use the
            // same conversion call.
            case 18:
                //拍照返回
                String photoPath = data.getStringExtra("result");
                List<String> paths = new ArrayList<>();
                paths.add(photoPath);
                getP().createBase64StrList(paths);
                break;
        }
    }

    /**
     * 上传相册或者拍照的图片
     */
    public void addBase64ToList(List<String> base64Strs) {
        // Nothing is uploaded when conversion produced no strings.
        if (Utils.isEmpty(base64Strs)) {
            return;
        }
        getP().requestBatchUpload(base64Strs);
    }

    /**
     * 批量上传图片返回
     */
    public void responseBatchUpload(List<ImageSelectEntity> pathList) {
        // Appends to the grid that opened the picker for this upload.
        if (uploadToEnvironment) {
            imgEnvironmentList.addAll(pathList);
            isgViewStoreEnv.setImageData(imgEnvironmentList);
        } else {
            imgEffectList.addAll(pathList);
            isgViewStoreEffect.setImageData(imgEffectList);
        }
    }

    @Override
    protected void onDestroy() {
        if (edivPhone != null) {
            edivPhone.destroyRxTime();
            edivPhone = null;
        }
        super.onDestroy();
    }

    public static void startActivity(Activity activity, String storeOwnerId) {
        Intent intent = new Intent(activity, StoreDetailsEditActivity.class);
        intent.putExtra("owner_id_values", storeOwnerId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_store_details;
    }

    private void selectTimeDialog(boolean isOpen) {
        if (storeDetailsBean == null) {
            return;
        }
        // The dialog gets both times as last loaded (not the values on screen), and isOpen chooses
        // which one is being picked.
        DialogUtils.insertDialog().dialogSelectTime(context, storeDetailsBean.getDoor_open_at(), storeDetailsBean.getDoor_close_at(), isOpen, new OnDialogOpenAndEndListener() {
            @Override
            public void onSelectOpenAndEndTime(String openTime, String endTime) {
                if (ctvStartTime == null || ctvEndTime == null) {
                    return;
                }
                // An empty value from the dialog leaves the matching text unchanged, so picking
                // only one time keeps the other.
                if (!TextUtils.isEmpty(openTime)) {
                    ctvStartTime.setText(openTime);
                }
                if (!TextUtils.isEmpty(endTime)) {
                    ctvEndTime.setText(endTime);
                }
            }
        });
    }
}
