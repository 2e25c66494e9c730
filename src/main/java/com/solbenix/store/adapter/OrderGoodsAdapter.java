/*
 * Fills one row per order line item with the SKU name, the price formatted by
 * StringUtils.formatTwoV2, the quantity shown as "x" plus the count (for example "x3"), and a
 * summary of the SKU's specification values.
 */
package com.solbenix.store.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.AmountOnlineBean;

import java.util.List;

/**
 * 订单商品列表
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<AmountOnlineBean.OnlineOrdersDTO.OrderItemsDTO, BaseViewHolder> {

    public OrderGoodsAdapter(List<AmountOnlineBean.OnlineOrdersDTO.OrderItemsDTO> list) {
        super(R.layout.item_order_goods, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AmountOnlineBean.OnlineOrdersDTO.OrderItemsDTO item) {
        helper.setText(R.id.tv_goods, item.getProduct_sku_name())
                .setText(R.id.tv_price, StringUtils.formatTwoV2( item.getPrice()))
                .setText(R.id.tv_num, "x"+item.getQuantity());
        if(item.getProduct_sku()!=null && item.getProduct_sku().getSpecifications()!=null){
            // Joins the specification values with "、" and no trailing separator. For example,
            // values "red" and "L" give "red、L". An empty list gives "".
            String specs = "";
            for (int i = 0; i < item.getProduct_sku().getSpecifications().size(); i++) {
                specs = specs + item.getProduct_sku().getSpecifications().get(i).getValue()
                        +(i<item.getProduct_sku().getSpecifications().size()-1?"、":"");
            }

            helper.setText(R.id.tv_specs, specs);
        } else {
            // Cleared when there is no SKU or no specifications, so a recycled row does not keep
            // the previous item's specs.
            helper.setText(R.id.tv_specs, "");
        }

    }
}
