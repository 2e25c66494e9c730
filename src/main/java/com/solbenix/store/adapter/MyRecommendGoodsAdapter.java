/*
 * Binds purchase records to cards. Each card shows buyer, product, purchase time and the buying
 * store with its owner, then the amount and settlement state of the first income entry. Each store
 * row hides itself when its text is empty. Price and state text are rewritten on every bind, so a
 * reused holder does not keep another record's text.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.entity.InvitesBean;

import java.util.List;

public class MyRecommendGoodsAdapter extends BaseQuickAdapter<InvitesBean.InviteUserVosDTO, BaseViewHolder> implements LoadMoreModule {
    private String type;
    public MyRecommendGoodsAdapter(List<InvitesBean.InviteUserVosDTO> list,String type) {
        super(R.layout.item_my_recommend_goods, list);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InvitesBean.InviteUserVosDTO bean) {
        TextView tvState =baseViewHolder.getView(R.id.tv_state);
        // ll_store and view_line both follow the store name, so the divider disappears with the
        // store row. The owner-name and owner-phone rows each depend on their own field.
        baseViewHolder.
                setText(R.id.tv_time,"购买时间："+bean.getSign_at())
                .setText(R.id.tv_title,bean.getProduct_name())
                .setText(R.id.tv_people,"购买人："+bean.getNickname())
                .setText(R.id.tv_phone,bean.getMobile())
                .setText(R.id.tv_store,bean.getName())
                .setText(R.id.tv_store_people,bean.getStore_owner_name())
                .setText(R.id.tv_store_phone,bean.getStore_owner_mobile())
                .setGone(R.id.ll_store,TextUtils.isEmpty(bean.getName())?true:false)
                .setGone(R.id.ll_store_store,TextUtils.isEmpty(bean.getStore_owner_name())?true:false)
                .setGone(R.id.ll_store_phone,TextUtils.isEmpty(bean.getStore_owner_mobile())?true:false)
                .setGone(R.id.view_line,TextUtils.isEmpty(bean.getName())?true:false)
        ;
        ImageView img=baseViewHolder.getView(R.id.img_img);
        ImageLoaderV4.getInstance().displayImage(getContext(),bean.getProduct_image(),img);
        // Only the first income entry is shown. Price and state are cleared when there are no
        // incomes.
        if(!Utils.isEmpty(bean.getIncomes())){
            // The amount is formatted by StringUtils.formatTwoV2 before display.
            baseViewHolder.setText(R.id.tv_price, StringUtils.formatTwoV2(bean.getIncomes().get(0).getAmount()));
            // created and paid show in color_b30b0a and settled in color_999999. Any other state
            // clears the text and leaves the color from the holder's previous bind.
            if(TextUtils.equals(bean.getIncomes().get(0).getState(),"created")){
                tvState.setText("待结算");
                tvState.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));

            }else if(TextUtils.equals(bean.getIncomes().get(0).getState(),"settled")){
                tvState.setText("已结算");
                tvState.setTextColor(getContext().getResources().getColor(R.color.color_999999));

            }else if(TextUtils.equals(bean.getIncomes().get(0).getState(),"paid")){
                tvState.setText("在途");
                tvState.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));

            }else {
                tvState.setText("");
            }
        }else {
            baseViewHolder.setText(R.id.tv_price,"");
            tvState.setText("");
        }
    }

}
