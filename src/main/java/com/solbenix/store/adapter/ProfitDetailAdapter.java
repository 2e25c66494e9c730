/*
 * Binds each income record to one row of a paged list, showing a signed amount, the store, a
 * remark, a time and contact blocks that depend on the record's category and reason key. convert
 * first resets every optional block: most rows are hidden and the type text is emptied, so a
 * recycled row shows nothing left over from the item it held before. The category switch then
 * shows the member rows or the partner and store rows. Two reason-key checks run after the switch
 * and can add rows or overwrite what the category branch set. For example, "product_recommend"
 * rewrites the store rows and the people label.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.IncomeBean;

import java.util.List;

public class ProfitDetailAdapter extends BaseQuickAdapter<IncomeBean.UserIncomeVosDTO, BaseViewHolder> implements LoadMoreModule {
    public ProfitDetailAdapter(List<IncomeBean.UserIncomeVosDTO> data) {
        super(R.layout.item_profit_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeBean.UserIncomeVosDTO item) {

        // A positive amount gets a "+" prefix and the red colour, so 12.5 shows as "+" followed by
        // formatTwoV2(12.5). Zero or negative amounts get no prefix and the dark colour. The time
        // falls back to the refund time when the account time is empty.
        holder.setText(R.id.tv_price, (item.getAmount() > 0 ? "+" : "") + StringUtils.formatTwoV2(item.getAmount()))
                .setTextColorRes(R.id.tv_price, item.getAmount() > 0 ? R.color.color_b30b0a : R.color.color_0A0A0A)
                .setText(R.id.tv_store, item.getStore_name())
                .setGone(R.id.tv_store, TextUtils.isEmpty(item.getStore_name()))
                .setText(R.id.tv_remark, item.getRemark())
                .setGone(R.id.tv_remark, TextUtils.isEmpty(item.getRemark()))
                .setGone(R.id.view_line, false)
                .setText(R.id.tv_type, "")
                .setText(R.id.tv_time, TextUtils.isEmpty(item.getAccount_at()) ? item.getRefund_at() : item.getAccount_at())
                .setGone(R.id.ll_user, true)
                .setGone(R.id.ll_phone, true)
                .setGone(R.id.ll_store_name, true)
                .setGone(R.id.ll_store_phone, true)
                .setGone(R.id.ll_vip_name, true)
                .setGone(R.id.ll_vip_phone, true)
        ;


        // A null or empty category skips the switch, as does any unlisted category through
        // default. The row then keeps the reset state: the type text is empty and every contact
        // block is hidden.
        if (!TextUtils.isEmpty(item.getCategory())) {
            switch (item.getCategory()) {
                case "online"://商城收益
                    // Each branch builds the type label as its prefix plus "-" and the reason, but
                    // only when the reason is non-empty. A reason "x" gives "商城收益-x", while an
                    // empty reason gives the prefix alone. This branch shows the member name and
                    // phone, each hidden when its value is empty.
                    holder.setText(R.id.tv_type, "商城收益" + (!TextUtils.isEmpty(item.getReason()) ? "-" + item.getReason() : ""));
                    holder
                            .setText(R.id.tv_people, "超级会员")
                            .setText(R.id.tv_name, item.getMember_name())
                            .setGone(R.id.ll_user, TextUtils.isEmpty(item.getMember_name()))
                            .setText(R.id.tv_phone, item.getMember_mobile())
                            .setGone(R.id.ll_phone, TextUtils.isEmpty(item.getMember_mobile()));

                    break;
                case "app"://APP收益
                    // "app" shows the partner user rows and the store user rows instead of member
                    // rows, and it does not set the tv_people label.
                    holder.setText(R.id.tv_type, "APP收益" + (!TextUtils.isEmpty(item.getReason()) ? "-" + item.getReason() : ""))
                            .setText(R.id.tv_name, item.getPartner_user_name())
                            .setGone(R.id.ll_user, TextUtils.isEmpty(item.getPartner_user_name()))
                            .setText(R.id.tv_phone, item.getPartner_user_mobile())
                            .setGone(R.id.ll_phone, TextUtils.isEmpty(item.getPartner_user_mobile()))
                            .setText(R.id.tv_store_name, item.getStore_user_name())
                            .setGone(R.id.ll_store_name, TextUtils.isEmpty(item.getStore_user_name()))
                            .setText(R.id.tv_store_phone, item.getStore_user_mobile())
                            .setGone(R.id.ll_store_phone, TextUtils.isEmpty(item.getStore_user_mobile()))
                    ;

                    break;
                case "manual"://收益调整
                    // "manual" fills the same rows as "app" and is the only branch that hides the
                    // divider view_line.
                    holder.setText(R.id.tv_type, "收益调整" + (!TextUtils.isEmpty(item.getReason()) ? "-" + item.getReason() : ""))
                            .setGone(R.id.view_line, true)
                            .setText(R.id.tv_name, item.getPartner_user_name())
                            .setGone(R.id.ll_user, TextUtils.isEmpty(item.getPartner_user_name()))
                            .setText(R.id.tv_phone, item.getPartner_user_mobile())
                            .setGone(R.id.ll_phone, TextUtils.isEmpty(item.getPartner_user_mobile()))
                            .setText(R.id.tv_store_name, item.getStore_user_name())
                            .setGone(R.id.ll_store_name, TextUtils.isEmpty(item.getStore_user_name()))
                            .setText(R.id.tv_store_phone, item.getStore_user_mobile())
                            .setGone(R.id.ll_store_phone, TextUtils.isEmpty(item.getStore_user_mobile()));
                    break;
                case "pos":
                    // "pos" fills the same member rows and people label as "online" and differs
                    // only in the type prefix.
                    holder.setText(R.id.tv_type, "POS收益" + (!TextUtils.isEmpty(item.getReason()) ? "-" + item.getReason() : ""));
                    holder.setText(R.id.tv_people, "超级会员")
                            .setText(R.id.tv_name, item.getMember_name())
                            .setGone(R.id.ll_user, TextUtils.isEmpty(item.getMember_name()))
                            .setText(R.id.tv_phone, item.getMember_mobile())
                            .setGone(R.id.ll_phone, TextUtils.isEmpty(item.getMember_mobile()));
                    break;
                default:

                    break;
            }

        }
        // This reason key shows the VIP name and phone rows whatever the category, and it shows
        // them even when the member values are empty.
        if (TextUtils.equals(item.getReason_key(), "service_member_invite")) {
            holder
                    .setGone(R.id.ll_vip_name,false)
                    .setText(R.id.tv_vip_name, item.getMember_name())
                    .setGone(R.id.ll_vip_phone,false)
                    .setText(R.id.tv_vip_phone, item.getMember_mobile());
        }
        // The order-price row appears only for a strictly positive order amount, so 0 or a
        // negative amount hides it.
        if (item.getOrder_amount() > 0) {
            holder.setGone(R.id.ll_order_price, false).setText(R.id.tv_order_price, StringUtils.formatTwoV2(item.getOrder_amount()));
        } else {
            holder.setGone(R.id.ll_order_price, true);
        }
        TextView textView = holder.getView(R.id.tv_peo);

        // Regardless of category, this reason key shows the store rows and then picks the people
        // label. A non-empty store user name gives "超级会员", otherwise "商城会员". The label is written
        // both to tv_people and straight to the tv_peo TextView.
        if (TextUtils.equals(item.getReason_key(), "product_recommend")) {

            holder.setText(R.id.tv_store_name, item.getStore_user_name())
                    .setGone(R.id.ll_store_name, TextUtils.isEmpty(item.getStore_user_name()))
                    .setText(R.id.tv_store_phone, item.getStore_user_mobile())
                    .setGone(R.id.ll_store_phone, TextUtils.isEmpty(item.getStore_user_mobile()));
            if (!TextUtils.isEmpty(item.getStore_user_name())) {
                textView.setText("超级会员");
                holder.setText(R.id.tv_people, "超级会员");
            } else {
                holder.setText(R.id.tv_people, "商城会员");
                textView.setText("商城会员");
            }
        }

    }
}
