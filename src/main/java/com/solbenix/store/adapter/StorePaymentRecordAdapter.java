/*
 * Binds payout records to paged rows: the issue time, the payment serial number, the pending
 * balance, the receiving account and a cash-out state label. The type given at construction
 * switches every row between the owner layout and the partner layout. Only partner rows are
 * clickable, and they open StoreAmountDetailsActivity with the record id.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.activity.StoreAmountDetailsActivity;
import com.solbenix.store.entity.TransactionBean;

import java.util.List;

public class StorePaymentRecordAdapter extends BaseQuickAdapter<TransactionBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * This value is fixed for the adapter's lifetime and chooses which amount fields and which
     * detail link each row shows.
     */
    private String type;


    public StorePaymentRecordAdapter(List<TransactionBean> data, String type) {
        super(R.layout.item_store_payment_record, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, TransactionBean item) {

        holder.setText(R.id.tv_time, "发放时间：" + item.getCreated_at())
                .setText(R.id.tv_zj_number, "中金流水号：" + item.getCpcn_payment_no())
                .setText(R.id.tv_price_no, "待发放金额 " + StringUtils.formatTwoV2(item.getBalance()))
                .setText(R.id.tv_card, "收款账户：" + item.getBank_account_no());

        TextView tv_state = holder.getView(R.id.tv_state);
        // The state row is shown first and hidden again only when the cash-out state, including
        // null, matches none of the three known values.
        holder.setGone(R.id.ll_state, false);
        // "accepted" shows in orange, "succeed" in green and "failed" in red.
        if (TextUtils.equals(item.getCash_out_state(), "accepted")) {
            tv_state.setText("提现中");
            tv_state.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
        } else if (TextUtils.equals(item.getCash_out_state(), "succeed")) {
            tv_state.setText("提现成功");
            tv_state.setTextColor(getContext().getResources().getColor(R.color.color_39b97e));
        } else if (TextUtils.equals(item.getCash_out_state(), "failed")) {
            tv_state.setText("提现失败");
            tv_state.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
        } else {
            holder.setGone(R.id.ll_state, true);
        }


        if (!TextUtils.isEmpty(type)) {


            switch (type) {
                // An owner row shows the pending balance, labels the amount as issued and hides
                // the detail link.
                case "store_owner"://商家
                    holder.setGone(R.id.tv_price_no, false)
                            .setText(R.id.tv_price, "发放金额：" + StringUtils.formatTwoV2(item.getAmount()))
                            .setGone(R.id.tv_detail, true);
                    break;
                case "store_partner"://合伙人
                    // A partner row hides the pending balance, shows the detail link and makes the
                    // whole row open the amount details for this record.
                    holder.setGone(R.id.tv_price_no, true)
                            .setText(R.id.tv_price, "发放到账金额：" + StringUtils.formatTwoV2(item.getAmount()))
                            .setGone(R.id.tv_detail, false)
                            .getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StoreAmountDetailsActivity.startActivity(getContext(),item.getId());
                                }
                            });
                    break;
                // Any other type sets no amount label, so tv_price keeps whatever the layout or an
                // earlier binding left.
                default:
                    break;
            }

        }


    }
}
