/*
 * Shows a bottom sheet that summarizes a member order from a YouZanOrderBean and asks the user to
 * confirm it. The constructor stores the order and the listener. onCreate, which the popup base
 * class runs when it builds the content, looks up the views and fills them from the order. onClick
 * then either dismisses the sheet or calls the listener's onSure before dismissing.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.entity.YouZanOrderBean;
import com.solbenix.store.listener.OnDialogSureListener;

/**
 * @ClassName: BindVipDialog
 */
public class BindVipDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Only the confirm button calls this listener. A null listener would make that click throw.
     */
    private OnDialogSureListener onDialogSureListener;
    private YouZanOrderBean data;
    private TextView ctvCancel;
    private TextView ctvSure;
    private TextView tvCategory;
    private TextView tv_goods_title;

    public BindVipDialog(Context context, YouZanOrderBean data, OnDialogSureListener onDialogSureListener) {
        super(context);
        this.onDialogSureListener = onDialogSureListener;
        this.data = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ctvCancel = findViewById(R.id.ctv_cancel);
        ctvSure = findViewById(R.id.ctv_sure);
        ctvSure.setOnClickListener(this);
        ctvCancel.setOnClickListener(this);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_phone = findViewById(R.id.tv_phone);
        TextView tv_goods = findViewById(R.id.tv_goods);
        TextView tv_time = findViewById(R.id.tv_time);
        tvCategory = findViewById(R.id.tv_category);
        tv_goods_title = findViewById(R.id.tv_goods_title);
        TextView tv_service = findViewById(R.id.tv_service);
        TextView tv_normal = findViewById(R.id.tv_normal);
        TextView tv_normal2 = findViewById(R.id.tv_normal2);
        TextView tv_t1 = findViewById(R.id.tv_t1);
        TextView tv_t2 = findViewById(R.id.tv_t2);
        TextView tv_t3 = findViewById(R.id.tv_t3);

        tv_name.setText(data.getMember_name());
        tv_time.setText(data.getCreated_at());
        tv_phone.setText(data.getMember_mobile());
        // Only the two category values below change the label and reveal their extra rows. Any
        // other category, including null, leaves those views as the layout set them.
        if (TextUtils.equals(data.getCategory(), "service")) {
            tvCategory.setText("超级会员");
            tv_service.setVisibility(VISIBLE);
            tv_t1.setVisibility(VISIBLE);
        } else if (TextUtils.equals(data.getCategory(), "normal_service")) {
            tvCategory.setText("普通会员");
            tv_normal.setVisibility(VISIBLE);
            tv_normal2.setVisibility(VISIBLE);
            tv_t2.setVisibility(VISIBLE);
            tv_t3.setVisibility(VISIBLE);
        }
        // When SKU names are present, they are joined one per line with no trailing newline, so
        // [A, B] becomes A, a newline, then B. Otherwise the activity name is shown instead and
        // the heading changes to match.
        if (!Utils.isEmpty(data.getProduct_sku_names())) {
            String goods_str = "";
            for (int i = 0; i < data.getProduct_sku_names().size(); i++) {
                goods_str += data.getProduct_sku_names().get(i) + (i == data.getProduct_sku_names().size() - 1 ? "" : "\n");
            }
            tv_goods.setText(goods_str);
            tv_goods_title.setText("会员订单商品");
        } else {
            tv_goods.setText(data.getActivity_name());
            tv_goods_title.setText("会员订单活动");
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_vip;
    }

    @Override
    public void onClick(View view) {
        // Clicks for which FastClickHelper.isClickAllowed() returns false are ignored.
        if (!FastClickHelper.isClickAllowed()) return;
        // The fast-click guard above drops repeated taps, so onSure fires at most once per allowed
        // click.
        switch (view.getId()) {
            case R.id.ctv_cancel:
                dismiss();
                break;
            // Confirm notifies the listener first and then closes the sheet, while cancel only
            // closes it.
            case R.id.ctv_sure:
                onDialogSureListener.onSure();
                dismiss();
                break;
        }
    }


}
