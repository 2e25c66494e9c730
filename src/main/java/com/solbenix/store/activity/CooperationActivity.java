/*
 * Shows the partner's existing cooperation record for one store and lets the partner confirm that
 * the store owner may end the partnership. initData reads the store id from the launching intent
 * and asks the presenter for the record. responseCooperation fills the contact, ID card and
 * attachment views and, when the record's state flag is set, shows the release notice and the
 * confirm button. Tapping that button opens a confirmation dialog whose confirm action sends the
 * release request for the same store id. responseRelieveStore and responseQueryIdentity handle the
 * replies that follow.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.entity.UserIdentityBean;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.StoreCooperationBean;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.CooperationPresenter;
import com.solbenix.store.view.EditContactInfoView;
import com.solbenix.store.view.ImageIDCardView;
import com.solbenix.store.view.ImageSelectGridView;

public class CooperationActivity extends XActivity<CooperationPresenter> {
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

    /**
     * Store id taken from the "store_id_values" extra; it is used for both the record query and
     * the release request.
     */
    private String storeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cooperation;
    }

    @Override
    public CooperationPresenter newP() {
        return new CooperationPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        storeId = getIntent().getStringExtra("store_id_values");
        // Listeners are set up before the empty-id check, so they exist even when no record is
        // requested.
        initListener();
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        // With an empty store id nothing is fetched and the views keep their layout defaults.
        getP().requestCooperation(storeId);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    private void initListener() {
    }

    @OnClick({R.id.ctv_submit})
    public void onClick(View view) {
        // Taps for which FastClickHelper.isClickAllowed() returns false are dropped here.
        if (!FastClickHelper.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.ctv_submit:
                // The release request is sent only from the dialog's confirm callback, so
                // cancelling leaves the partnership unchanged.
                DialogUtils.insertDialog().dialogCenterCommon(context, "提示"
                        , "您将与该门店解除合伙人关系，解除后不能再成为此门店合伙人，您确认解除吗？", "取消", "确定"
                        , new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                getP().requestRelieveStore(storeId);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * A null bean leaves every view untouched; otherwise the button's visibility and the notice
     * both follow bean.isState().
     */
    public void responseCooperation(StoreCooperationBean bean) {
        if (bean == null) {
            return;
        }
        ecivPhone.setNamePhone(bean.getStore_name(), bean.getName(), bean.getMobile(), false);
        viewIdCard.setStringData(bean.getPid_attachments_list());
        // The submit button is shown only while the record is flagged; with the flag false it
        // stays hidden and the status text keeps its layout value.
        ctvSubmit.setVisibility(bean.isState() ? View.VISIBLE : View.GONE);
        isgImg.setStringImageData(bean.getOther_attachments_list());
        if (bean.isState()) {
            tv_status.setText("您收到店主发起的解除合作申请，请确认是否解除，如有疑问请联系店主");
            tv_status.setBackgroundColor(getResources().getColor(R.color.color_FEF5F5));
            tv_status.setTextColor(getResources().getColor(R.color.color_EB4949));
            ctvSubmit.setText("确认解除");
            ctvSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only shows a toast; the screen stays open.
     */
    public void responseRelieveStore() {
        ToastUtils.showShortToast("解除绑定成功");
    }

    /**
     * Closes every activity tracked by AppManager first, then opens the screen for the user's
     * category; "partner" and "owner" share the main screen, and any other value opens nothing.
     */
    public void responseQueryIdentity(UserIdentityBean bean) {
        AppManager.getAppManager().finishAllActivity();
        switch (bean.getStore_user_category()) {
            case "partner":
            case "owner":
                MainActivity.startMainActivity(bean);
                break;
            case "list":
                StoreListActivity.startActivity(this, true);
                break;
            case "other":
                ScanCodeActivity.startActivity(this, true);
                break;
            default:
                break;
        }
    }

    /**
     * The "store_id_values" key must match the one initData reads; "no_back" is written here but
     * not read in this class.
     */
    public static void startActivity(Activity activity, String storeId, boolean noBack) {
        Intent intent = new Intent(activity, CooperationActivity.class);
        intent.putExtra("store_id_values", storeId);
        intent.putExtra("no_back", noBack);
        activity.startActivity(intent);
    }
}
