/*
 * Binds payment records to paged rows: the avatar, phone, bind time, amount, pay time and a
 * voucher image. The type given at construction chooses the name label for every row. Tapping the
 * voucher image opens it through DialogUtils.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.GetPaymentBean;

import java.util.List;

public class StorePayDetailAdapter extends BaseQuickAdapter<GetPaymentBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * This value is fixed for the adapter's lifetime and only chooses the prefix of the name
     * label.
     */
    private String type;


    public StorePayDetailAdapter(List<GetPaymentBean> data, String type) {
        super(R.layout.item_store_pay_detail, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, GetPaymentBean item) {

        ImageView imageView = holder.getView(R.id.img_heard);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getAvatar(), imageView);

        // The bind-time row is hidden when empty. The phone and pay-time rows are always shown
        // with their prefixes.
        holder.setText(R.id.tv_phone, "手机号：" + item.getMobile())
                .setText(R.id.tv_time, "绑定时间：" + item.getBindAt())
                .setGone(R.id.tv_time, TextUtils.isEmpty(item.getBindAt()))
                .setText(R.id.tv_price, StringUtils.formatTwoV2(item.getAmount()))
                .setText(R.id.tv_pay_time, "支出时间：" + item.getPay_at());
        // The types come in pairs. "retail" and "recommend_member" use one prefix, and
        // "join_store" and "invite_recommend_member" use the other. A null, empty or other type
        // leaves tv_name untouched by this method.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "retail":
                case "recommend_member":
                    holder.setText(R.id.tv_name, "我的合伙人：" + item.getName());
                    break;
                case "join_store":
                case "invite_recommend_member":
                    holder.setText(R.id.tv_name, "合伙人推荐人：" + item.getName());
                    break;
                default:

                    break;
            }

        }

        ImageView img_content = holder.getView(R.id.img_content);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getFile(), img_content);
        // The click passes this row's image view and file, so the dialog shows the voucher of the
        // tapped record.
        img_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogUtils.insertDialog().lookImgOne(img_content, item.getFile(), getContext());


            }
        });
    }
}
