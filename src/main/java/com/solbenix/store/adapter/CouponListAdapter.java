/*
 * Binds coupon entries to one of two row layouts chosen by each bean's item type. Both share the
 * name, amount, condition and expiry texts and a folding description; invalid rows also show a
 * stamp image. Folding is read from the bean's open flag on each bind.
 */
package com.solbenix.store.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.MyCouponBean;

import java.util.List;

/**
 * 优惠券
 */
public class CouponListAdapter extends BaseMultiItemQuickAdapter<MyCouponBean, BaseViewHolder> implements LoadMoreModule {
    public CouponListAdapter(List<MyCouponBean> data) {
        super(data);
        // Type 1 is the active row and type 2 the invalid row; convert switches on these same
        // keys.
        addItemType(1, R.layout.item_coupon_list);
        addItemType(2, R.layout.item_coupon_list_invalid);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCouponBean item) {
        if (item == null) return;
        holder.setText(R.id.tv_store, item.getCoupon_name())
                .setText(R.id.tv_price, StringUtils.formatTwoNoTag(item.getAmount()))
                .setText(R.id.tv_subtitle, item.getCondition())
                .setText(R.id.tv_term, "有效期至：" + item.getEnd_at());
        String description = "";
        // Joins the entries with a newline between them but none after the last, so ["A","B"]
        // gives "A\nB"; an empty list leaves the text empty.
        for (int i = 0; i < item.getDescription().size(); i++) {
            description += item.getDescription().get(i) + (item.getDescription().size() - 1 == i ? "" : "\n");
        }
        switch (holder.getItemViewType()) {
            case 1:
                TextView tv = holder.getView(R.id.tv_content);
                tv.setText(description);
                setTextMaxLines(tv, item.isOpen());
                holder.setImageResource(R.id.ivFold, !item.isOpen()? R.mipmap.icon_arrow_down : R.mipmap.icon_arrow_up);
                break;
            case 2:
                TextView tvInvalid = holder.getView(R.id.tv_content);
                tvInvalid.setText(description);
                setTextMaxLines(tvInvalid, item.isOpen());
                // Only the exact state "redeemed" shows the giving stamp; any other state shows
                // the invalid stamp.
                holder.setImageResource(R.id.img_used, item.getInvalid_state().equals("redeemed") ? R.mipmap.icon_coupon_giving : R.mipmap.icon_coupon_invalid);
                holder.setImageResource(R.id.ivFold, !item.isOpen()? R.mipmap.icon_arrow_down : R.mipmap.icon_arrow_up);
                break;
        }
    }

    /**
     * Collapsed rows show 3 lines and open rows up to 30, so a longer description is still cut
     * when open.
     */
    private final int MAX_LINES = 30;
    private final int MIN_LINES = 3;

    /**
     * Posts the change to the hosting Activity's UI thread, so the adapter's context must be an
     * Activity or the cast fails.
     */
    private void setTextMaxLines(TextView tv, boolean isOpen) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv.setMaxLines(isOpen ? MAX_LINES : MIN_LINES);
            }
        });
    }
}
