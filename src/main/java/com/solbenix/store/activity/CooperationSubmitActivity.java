/*
 * Runs a store-partner application in one of two modes chosen by the "application_partner" extra.
 * In form mode the user enters name, phone and an SMS code, and picks the front and back of an ID
 * card through a picker dialog. Each picked image is scaled, compressed and Base64-encoded on a
 * background thread, then uploaded through the presenter, and the reply is stored into the front
 * or back entity. Submitting validates the form, builds a StoreCooperationBean and sends it. A
 * successful submit reopens this activity in application mode, which only displays the record
 * fetched for the store while it awaits the owner.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.BitmapUtils;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.ImageSelectEntity;
import com.solbenix.store.entity.StoreCooperationBean;
import com.solbenix.store.presenter.CooperationSubmitPresenter;
import com.solbenix.store.view.EditContactInfoView;
import com.solbenix.store.view.ImageIDCardView;
import com.solbenix.store.view.ImageSelectGridView;

import java.util.ArrayList;
import java.util.List;

public class CooperationSubmitActivity extends XActivity<CooperationSubmitPresenter> {
    @BindView(R.id.view_id_card)
    ImageIDCardView viewIdCard;
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.eciv_phone)
    EditContactInfoView ecivPhone;
    @BindView(R.id.ctv_submit)
    CustomTextView ctvSubmit;
    @BindView(R.id.isg_img)
    ImageSelectGridView isgImg;

    private String storeId;
    /**
     * True shows a submitted application read-only; false shows the editable form.
     */
    private boolean isApplication;

    /**
     * Rebuilt on every submit; clearing it first keeps repeated taps from piling up attachments.
     */
    private List<ImageSelectEntity> cardImageList = new ArrayList<>();
    /**
     * Its path stays empty until an upload reply arrives, and submit refuses to proceed while it
     * is empty; backImgEntity follows the same rule.
     */
    private ImageSelectEntity frontImgEntity = new ImageSelectEntity();
    private ImageSelectEntity backImgEntity = new ImageSelectEntity();

    /**
     * Records which ID side was tapped. It is copied into uploadFront when the picker returns, and
     * responseUploadAvatar stores the uploaded image into the front or back entity based on that
     * copy, so it must be set before the picker dialog opens.
     */
    private boolean isFront;
    private boolean uploadFront;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cooperation_submit;
    }

    @Override
    public CooperationSubmitPresenter newP() {
        return new CooperationSubmitPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        storeId = getIntent().getStringExtra("store_id_values");
        // Defaults to false, so a launch without the extra opens the editable form.
        isApplication = getIntent().getBooleanExtra("application_partner", false);
        initView();
        // Unlike initView, this request is sent even when the store id is empty.
        getP().requestCooperation(storeId);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    /**
     * An empty store id skips all mode setup, so no ID-card listener or code listener is attached
     * and the button keeps its layout text.
     */
    private void initView() {
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        if (isApplication) {
            ctvSubmit.setVisibility(View.GONE);
            viewIdCard.settvDescVisibleGone(View.GONE);
        } else {
            viewIdCard.settvDescVisibleGone(View.VISIBLE);
            String storeName = getIntent().getStringExtra("store_name_values");
            if (!TextUtils.isEmpty(storeName)) {
                ecivPhone.setNamePhone(storeName, "", "", true);
                // The store name is shown only when the extra is present; the phone and code
                // fields are left blank.
                tv_status.setText("您正在申请与“" + storeName + "”合作，成为其门店合伙人，请登记您的个人信息，店主将与您联系。");
            }
            ctvSubmit.setText("提交申请");
            // Both sides open the same picker dialog; only the isFront flag tells them apart when
            // the result comes back.
            viewIdCard.setImageListener(new ImageIDCardView.ImageSelectListener() {
                @Override
                public void onClickFront() {
                    isFront = true;
                    DialogUtils.insertDialog().dialogBottomChange(context, 1);
                }

                @Override
                public void onClickBack() {
                    isFront = false;
                    DialogUtils.insertDialog().dialogBottomChange(context, 1);
                }
            });
            // The reply to this request arrives in responseGetStorePartnerCode, which switches the
            // field to its code-sent state.
            ecivPhone.getCodeClickListener(new EditContactInfoView.GetCodeClickListener() {
                @Override
                public void getCodeClickListener(String phone) {
                    getP().requestGetStorePartnerCode(phone);
                }
            });
        }
    }

    @OnClick({R.id.ctv_submit})
    public void onClick(View view) {
        if (!FastClickHelper.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.ctv_submit:
                if (ecivPhone == null) {
                    return;
                }
                String name = ecivPhone.getName();
                String phone = ecivPhone.getPhone();
                String code = ecivPhone.getCode();
                // Fields are checked in order name, phone, code, front, back; the first empty one
                // shows its toast and stops, so at most one message appears per tap.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请输入本人名称");
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                } else if (TextUtils.isEmpty(frontImgEntity.getPath())) {
                    ToastUtils.showShortToast("请上传身份证正反面");
                    return;
                } else if (TextUtils.isEmpty(backImgEntity.getPath())) {
                    ToastUtils.showShortToast("请上传身份证正反面");
                    return;
                }
                // The front is added before the back, both tagged "pid", and each carries the
                // local path recorded by responseUploadAvatar.
                cardImageList.clear();
                cardImageList.add(new ImageSelectEntity("pid", frontImgEntity.getPath()));
                cardImageList.add(new ImageSelectEntity("pid", backImgEntity.getPath()));
                StoreCooperationBean bean = new StoreCooperationBean();
                bean.setName(name);
                bean.setMobile(phone);
                bean.setStore_id(storeId);
                bean.setCaptcha(code);
                bean.setAttachments(cardImageList);
                getP().requestApplyPartner(bean);
                break;
            default:
                break;
        }
    }

    /**
     * The ecivPhone null check also covers replies that arrive after onDestroy has released the
     * view.
     */
    public void responseCooperation(StoreCooperationBean bean) {
        if (bean == null || ecivPhone == null) {
            return;
        }
        if (isApplication) {
            // Application mode fills every view from the record, while form mode only prefills
            // name and phone and leaves the ID images to the picker.
            ecivPhone.setNamePhone(bean.getStore_name(), bean.getName(), bean.getMobile(), false);
            viewIdCard.setStringData(bean.getPid_attachments_list());
            // The button appears only when the record's state flag is set.
            ctvSubmit.setVisibility(bean.isState() ? View.VISIBLE : View.GONE);
            isgImg.setStringImageData(bean.getOther_attachments_list());
            tv_status.setText("请等待门店店主确认与您的合伙人关系，如有问题请联系店主");
        } else {
            ecivPhone.setName(bean.getName(), false);
            ecivPhone.setPhone(bean.getMobile());
        }
    }

    /**
     * Returns quietly when the reply arrives after onDestroy cleared the field.
     */
    public void responseGetStorePartnerCode() {
        if (ecivPhone == null) {
            return;
        }
        ecivPhone.setSendCodeSuccessView();
    }

    public void responseApplyPartner() {
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        // Reopens this screen with isApplication true and noBack false, then finishes the form, so
        // the back stack holds the read-only view instead of the filled form.
        CooperationSubmitActivity.startActivity(context, storeId, true, false);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (ecivPhone != null) {
            // Stops the code countdown before dropping the view, and the null field lets later
            // presenter replies return early.
            ecivPhone.destroyRxTime();
            ecivPhone = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here before uploadFront changes, so the side of a pending
        // upload stays as it was.
        if (resultCode != RESULT_OK) return;
        // The picker covered the screen, so isFront still names the side that opened it.
        uploadFront = isFront;
        switch (requestCode) {
            // list of selected images
            case 17: {
                List<String> selectList = data.getStringArrayListExtra("result");
                if (Utils.isEmpty(selectList)) {
                    return;
                }

                uploadImage(selectList.get(0));
                break;
            }
            // single image path
            case 18: {
                String imagePath = data.getStringExtra("result");
                uploadImage(imagePath);
                break;
            }
            default:
                break;
        }
    }

    /**
     * file is shown in the ID view while pathLocal is what submit later checks and sends; the side
     * is taken from uploadFront.
     */
    public void responseUploadAvatar(String file, String pathLocal) {
        if (uploadFront) {
            frontImgEntity.setPath(pathLocal);
            frontImgEntity.setFile(file);
            viewIdCard.setStringFrontBack(file, true);
        } else {
            backImgEntity.setPath(pathLocal);
            backImgEntity.setFile(file);
            viewIdCard.setStringFrontBack(file, false);
        }
    }

    /**
     * Decoding, compressing and encoding run off the main thread, and only the presenter call is
     * posted back to the UI thread; the catch covers starting the thread, not the work inside it.
     */
    private void uploadImage(String path) {
        try {
            new Thread(() -> {
                Bitmap bitmap = BitmapUtils.byUrlGetBitmap(path, 0.8F);
                Bitmap newBitmap = BitmapUtils.compressImage(bitmap);
                String base64 = BitmapUtils.bitmap2StrByBase64(newBitmap);
                runOnUiThread(() -> getP().requestUploadAvatar(base64, true, false));
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extra keys match those initData reads; "no_back" is written here but not read in this class.
     */
    public static void startActivity(Activity activity, String storeId, boolean isApplication, boolean noBack) {
        Intent intent = new Intent(activity, CooperationSubmitActivity.class);
        intent.putExtra("store_id_values", storeId);
        intent.putExtra("application_partner", isApplication);
        intent.putExtra("no_back", noBack);
        activity.startActivity(intent);
    }
}
