/*
 * Shows one partner's details and attachments to a store owner, and lets the owner either bind the
 * partner by uploading supporting images or unbind a partner already bound. The launching intent
 * supplies a title and a PartnerDetailsBean. The title picks the mode: the title "相关附件" shows the
 * unbind button, and any other title shows the bind button and lets images be added. initData
 * loads the attachments through the presenter, and responsePartnerAttachments fills the header and
 * the image views. Picked images pass through onActivityResult to the presenter, and each image
 * given to responseUploadAvatar joins imgOtherList, which binding submits; both bind and unbind
 * close the screen in their response methods.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.bus.event.PartnerEvent;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.entity.UserIdentityBean;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.TimerUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.ImageSelectEntity;
import com.solbenix.store.entity.PartnerAttachmentsBean;
import com.solbenix.store.entity.PartnerDetailsBean;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.PartnerBindPresenter;
import com.solbenix.store.view.ImageIDCardView;
import com.solbenix.store.view.ImageSelectGridView;

import java.util.ArrayList;
import java.util.List;

public class PartnerBindActivity extends XActivity<PartnerBindPresenter> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.isg_img)
    ImageSelectGridView isgImg;
    @BindView(R.id.iicv_id_card)
    ImageIDCardView iicvIdCard;
    @BindView(R.id.ctv_relieve)
    CustomTextView ctvRelieve;
    @BindView(R.id.ctv_bind)
    CustomTextView ctvBind;
    /**
     * Read from the intent; equality with "相关附件" selects attachments (unbind) mode, and anything
     * else selects bind mode.
     */
    private String title;
    /**
     * The partner being viewed and the cached signed-in user; initView fills both, and their ids
     * feed the load, bind and unbind requests.
     */
    private PartnerDetailsBean partnerDetailsBean;
    private UserIdentityBean user;

    /**
     * Images uploaded on this screen, each holding the pid from the upload and its display path;
     * only these are submitted when binding.
     */
    private List<ImageSelectEntity> imgOtherList = new ArrayList<>();
    private final int MAX_IMAGE_NUM = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_bind;
    }

    @Override
    public PartnerBindPresenter newP() {
        return new PartnerBindPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first because it reads the intent extras and the cached user that this
        // request needs.
        initView();
        //获取合伙人详情
        getP().requestPartnerAttachments(user.getStore_owner_id(), partnerDetailsBean.getStore_owner_id(),
                partnerDetailsBean.getStore_partner_application_id());
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    private void initView() {
        title = getIntent().getStringExtra("title_values");
        partnerDetailsBean = (PartnerDetailsBean) getIntent().getSerializableExtra("partner_values");
        user = CacheHelper.getInstance().getUser();
        // With no title, partner or user, the method returns before any view is set up, so the
        // buttons and grid keep their layout defaults.
        if (TextUtils.isEmpty(title) || partnerDetailsBean == null || user == null) {
            return;
        }

        // Only one of the two buttons is ever visible: unbind in attachments mode, bind otherwise.
        ctvRelieve.setVisibility(title.equals("相关附件") ? View.VISIBLE : View.GONE);
        ctvBind.setVisibility(title.equals("相关附件") ? View.GONE : View.VISIBLE);
        hbvTitle.setTitle(title);
        // The flag is true only in bind mode, the same condition that shows the bind button.
        isgImg.setLimitData(MAX_IMAGE_NUM, !title.equals("相关附件"));
        isgImg.setImageListener(new ImageSelectGridView.ImageSelectListener() {
            @Override
            public void onClickSelect() {
                // Offers only the room that is left; for example, with 3 images already uploaded
                // the dialog is given 10 - 3 = 7.
                DialogUtils.insertDialog().dialogBottomChange(context, MAX_IMAGE_NUM - imgOtherList.size());
            }

            @Override
            public void onClickDel(int position) {
                // If the list is empty there is nothing to remove and the tap is ignored; after a
                // removal the grid is redrawn from imgOtherList.
                if (Utils.isEmpty(imgOtherList)) {
                    return;
                }
                imgOtherList.remove(position);
                isgImg.setImageData(imgOtherList);
            }
        });
    }

    @OnClick({R.id.ctv_relieve, R.id.ctv_bind})
    public void onClick(View view) {
        // Proceeds only when isClickAllowed() returns true. Otherwise the tap is dropped.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }

        switch (view.getId()) {
            //解除关系
            case R.id.ctv_relieve:
                DialogUtils.insertDialog().dialogCenterCommon(context, "提示",
                        "您将与该合伙人解除关系，解除后TA将不能再成为此门店合伙人，您确认解除吗？",
                        "取消", "仍要解除", new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                // initView can leave these fields null, so the confirm handler
                                // checks them before reading their ids.
                                if (partnerDetailsBean == null || user == null) {
                                    return;
                                }

                                getP().requestUnboundPartner(partnerDetailsBean.getStore_partner_application_id(),
                                        user.getStore_owner_id());
                            }
                        });
                break;
            //绑定
            case R.id.ctv_bind:
                // Binding needs at least one uploaded image; with none, a toast asks for materials
                // and no dialog opens.
                if (Utils.isEmpty(imgOtherList)) {
                    ToastUtils.showLongToast("请上传相关材料");
                    return;
                }
                DialogUtils.insertDialog().dialogCenterCommon(context, "提示",
                        "您将与该合伙人绑定关系，绑定后TA将成为此门店合伙人，您确认绑定吗？",
                        "取消", "确认绑定", new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                if (partnerDetailsBean == null || user == null) {
                                    return;
                                }

                                // Builds the approval payload: id is the application id,
                                // store_partner_id is the partner's own store owner id, state is
                                // "approved", and the presenter turns the uploaded images into the
                                // attachment list.
                                PartnerAttachmentsBean attachmentsBean = new PartnerAttachmentsBean();
                                attachmentsBean.setId(partnerDetailsBean.getStore_partner_application_id());
                                attachmentsBean.setStore_owner_id(user.getStore_owner_id());
                                attachmentsBean.setState("approved");
                                attachmentsBean.setStore_partner_id(partnerDetailsBean.getStore_owner_id());
                                attachmentsBean.setOther_attachments_list(getP().getImagePidBeanList(imgOtherList));

                                getP().requestPartnerApplication(attachmentsBean);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header from the loaded attachments: a circular avatar with a default placeholder,
     * a time line using approve_at in attachments mode and created_at in bind mode, and the phone
     * number; tvRemove is hidden in every case.
     */
    public void responsePartnerAttachments(PartnerAttachmentsBean attachmentsBean) {
        ImageLoaderV4.getInstance().displayCircleImage(context, attachmentsBean.getAvatar(), ivAvatar,
                R.mipmap.icon_default_circle);
        tvRemove.setVisibility(View.GONE);
        if (title.equals("相关附件")) {
            tvTime.setText("合伙时间：" + TimerUtils.formatTime(attachmentsBean.getApprove_at()));
        } else {
            tvTime.setText("申请合伙时间：" + TimerUtils.formatTime(attachmentsBean.getCreated_at()));
        }
        tvPhone.setText("手机号：" + attachmentsBean.getMobile());

        // Only the "created" and "approved" states set the name, each with its own icon span; any
        // other state leaves tvName as it was.
        switch (attachmentsBean.getState()) {
            case "created":
                tvName.setText(StringUtils.getSpanStringIcon(attachmentsBean.getUser_name(),
                        R.mipmap.icon_to_be_bound, context));
                break;
            case "approved":
                tvName.setText(StringUtils.getSpanStringIcon(attachmentsBean.getUser_name(),
                        R.mipmap.icon_together, context));
                break;
            default:
                break;
        }

        iicvIdCard.setData(attachmentsBean.getPid_attachments_list());
        // The loaded attachments go to the grid only and are not stored in imgOtherList, so the
        // bind check counts only images uploaded on this screen.
        isgImg.setImageData(getP().getImageList(attachmentsBean.getOther_attachments_list()));
    }

    /**
     * PartnerEvent goes out on RxBus before finish, so subscribers are told of the change as this
     * screen closes.
     */
    public void responsePartnerApplication() {
        RxBus.get().post(new PartnerEvent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are dropped before any request code is looked at.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Code 17 returns a list of paths under "result" and code 18 returns a single path under
        // the same key; the single path is wrapped in a one-element list so both reach
        // createBase64StrList in the same form.
        if (requestCode == 17) {
            ArrayList<String> imgPathList = data.getStringArrayListExtra("result");
            if (Utils.isEmpty(imgPathList)) {
                return;
            }
            getP().createBase64StrList(imgPathList);
        } else if (requestCode == 18) {
            String path = data.getStringExtra("result");
            List<String> pathList = new ArrayList<>();
            pathList.add(path);
            getP().createBase64StrList(pathList);
        }
    }

    /**
     * Skips the upload when Utils.isEmpty reports the list empty; otherwise the whole list goes to
     * requestUploadAvatar in one call.
     */
    public void addBase64ToList(List<String> pathList) {
        if (Utils.isEmpty(pathList)) {
            return;
        }

        getP().requestUploadAvatar(pathList);
    }

    /**
     * Shows the returned message and then closes the screen.
     */
    public void responseUnboundPartner(String msg) {
        ToastUtils.showLongToast(msg);
        finish();
    }

    /**
     * Records one uploaded image, keyed by its pid with avatar as its path, and redraws the grid
     * from imgOtherList.
     */
    public void responseUploadAvatar(String pid, String avatar) {
        ImageSelectEntity imageSelectEntity = new ImageSelectEntity(pid);
        imageSelectEntity.setPath(avatar);
        imgOtherList.add(imageSelectEntity);
        isgImg.setImageData(imgOtherList);
    }

    /**
     * The two extra keys written here are the ones initView reads, so they must change together;
     * the title also sets the mode.
     */
    public static void startActivity(Activity activity, String title, PartnerDetailsBean partnerValues) {
        Intent intent = new Intent(activity, PartnerBindActivity.class);
        intent.putExtra("title_values", title);
        intent.putExtra("partner_values", partnerValues);
        activity.startActivity(intent);
    }
}
