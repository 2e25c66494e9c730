/*
 * Shows a store's invitation page: a store header, an invitation code drawn as an image, the
 * poster text and the address. It lets the user read an introduction or share the page as a
 * picture. initData reads the owner id, asks InvitePresenter for store details and wires the
 * header's switch action to the store list. responseStoreDetails fills the views and keeps the
 * details for the introduction dialog.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.BitmapUtils;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.StoreDetailsBean;
import com.solbenix.store.presenter.InvitePresenter;
import com.solbenix.store.view.StoreInfoView;

public class InviteActivity extends XActivity<InvitePresenter> {

    @BindView(R.id.siv_top)
    StoreInfoView sivTop;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_share_bg)
    LinearLayout llShareBg;

    private StoreDetailsBean storeDetailsBean;
    private String storeOwnerId;

    @Override
    public InvitePresenter newP() {
        return new InvitePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        storeOwnerId = getIntent().getStringExtra("owner_id_values");
        // With no owner id, nothing is requested and the header switch is never wired.
        if (TextUtils.isEmpty(storeOwnerId)) {
            return;
        }
        getP().requestStoreDetails(storeOwnerId);
        sivTop.setSwitch(() -> {
            StoreListActivity.startActivity(context, false);
        });
    }


    public void responseStoreDetails(StoreDetailsBean data) {
        // A null result leaves every view and storeDetailsBean unchanged, so the introduction tap
        // stays a no-op.
        if (data == null) {
            return;
        }
        // Kept because the introduction dialog later reads store_invitation_partner from it.
        storeDetailsBean = data;
        sivTop.refreshData(storeDetailsBean);
        // encodeAsBitmap on the presenter turns the code string into the bitmap shown in ivCode.
        ivCode.setImageBitmap(getP().encodeAsBitmap(data.getStore_invitation_partner_code()));
        // The address is shown after a fixed label.
        tvAddress.setText("门店地址：" + data.getAddress());
       tvDescribe.setText(data.getStore_invitation_partner_poster());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @OnClick({R.id.tv_introduce, R.id.ctv_share})
    public void onClick(View view) {
        // Proceeds only when isClickAllowed returns true.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()){
            case R.id.tv_introduce:
                // Until details arrive there is no text for the dialog, so the tap is ignored.
                if (storeDetailsBean == null) {
                    return;
                }
                DialogUtils.insertDialog().dialogBottomText(context, storeDetailsBean.getStore_invitation_partner());
                break;
            case R.id.ctv_share:
                // Passes llShareBg with its current width and height to
                // BitmapUtils.saveImageToBitmap; unlike the introduction branch, this one does not
                // wait for store details.
                DialogUtils.insertDialog().dialogShare(context, BitmapUtils.saveImageToBitmap(llShareBg, llShareBg.getWidth(), llShareBg.getHeight()));
                break;
        }
    }

    public static void startActivity(Activity activity, String storeOwnerId) {
        Intent intent = new Intent(activity, InviteActivity.class);
        // Uses the same key that initData reads.
        intent.putExtra("owner_id_values", storeOwnerId);
        activity.startActivity(intent);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }


}
