/*
 * Binds one super-member card per row: name, phone, bind time and avatar, plus two nested lists of
 * the member's unloaned and loaned orders. Each list sits in its own section, and a section is
 * hidden when its list is empty. When the two lists together hold more than one order, a toggle
 * row folds the card down to a single order or unfolds it to every order. The folded or unfolded
 * flag is stored on the item itself, so each rebind restores the state last chosen, and the click
 * listener flips that flag in place.
 */
package com.solbenix.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.entity.GetMemberBean;

import java.util.List;

public class StoreVipDetailAdapter extends BaseQuickAdapter<GetMemberBean.MembersDTO, BaseViewHolder> {
    public StoreVipDetailAdapter(List<GetMemberBean.MembersDTO> data) {
        super(R.layout.item_store_vip_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetMemberBean.MembersDTO item) {

        RecyclerView rvUnPrice = holder.getView(R.id.rv_un_price);
        LinearLayout llClose = holder.getView(R.id.ll_close);
        TextView tvClose = holder.getView(R.id.tv_close);
        ImageView imgClose = holder.getView(R.id.img_close);
        // Vertical scrolling is turned off, so the nested list lays out all of its rows and the
        // outer list does the scrolling instead.
        rvUnPrice.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new nested adapter is made on every bind, so trimming it to one order below affects
        // only this bind and never the item's own lists.
        DetailListListAdapter unLoanAdapter = new DetailListListAdapter(item.getUnloaned_member_orders());
        rvUnPrice.setAdapter(unLoanAdapter);


        RecyclerView rvLoanPrice = holder.getView(R.id.rv_loan_price);
        rvLoanPrice.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DetailListListAdapter loanAdapter = new DetailListListAdapter(item.getLoaned_member_orders());
        rvLoanPrice.setAdapter(loanAdapter);


        // The section visibility set here is the unfolded default, where a section hides only when
        // its list is empty; the folded branch below may then hide one more section.
        holder.setText(R.id.tv_name,"超级会员姓名："+item.getName())
                .setText(R.id.tv_phone,"手机号："+item.getMobile())
                .setText(R.id.tv_time,"绑定时间："+item.getBind_at())
                .setGone(R.id.ll_un_price, Utils.isEmpty(item.getUnloaned_member_orders()))
                .setGone(R.id.ll_loan_price, Utils.isEmpty(item.getLoaned_member_orders()));
        ImageLoaderV4.getInstance().displayImage(getContext(),item.getAvatar(),holder.getView(R.id.img_heard));

        try {
            // With zero or one order in total there is nothing to fold, so the toggle is hidden
            // and both lists stay as set above. For example, one unloaned and one loaned order add
            // up to 2, so the toggle appears.
            if (item.getLoaned_member_orders().size()+item.getUnloaned_member_orders().size()<=1){
                llClose.setVisibility(View.GONE);
            }else {
                llClose.setVisibility(View.VISIBLE);
                tvClose.setText(item.isShow() ? "收起" : "展开");
                imgClose.setImageResource(item.isShow() ? R.mipmap.icon_arrow_up : R.mipmap.icon_down_36);
                // The folded view prefers unloaned orders. With 3 unloaned and 2 loaned orders,
                // only the first unloaned order shows and the loaned section is hidden. Only when
                // the unloaned list is empty does it fall back to the first loaned order and hide
                // the unloaned section.
                if (!item.isShow() && !Utils.isEmpty(item.getUnloaned_member_orders())){
                    if (item.getUnloaned_member_orders().size()>1){
                        unLoanAdapter.setNewInstance(item.getUnloaned_member_orders().subList(0,1));
                    }
                    holder.setGone(R.id.ll_loan_price, true);
                }else if (!item.isShow() && !Utils.isEmpty(item.getLoaned_member_orders())){
                    if (item.getLoaned_member_orders().size()>1){
                        loanAdapter.setNewInstance(item.getLoaned_member_orders().subList(0,1));
                    }
                    holder.setGone(R.id.ll_un_price, true);
                }
            }

            // Folding repeats the same choice as the bind above, so a folded card looks the same
            // whether it came from a tap or a rebind. The listener then stores the new flag on the
            // item and updates the label and the arrow.
            llClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.isShow()){
                        if (!Utils.isEmpty(item.getUnloaned_member_orders())){
                            if (item.getUnloaned_member_orders().size()>1){
                                unLoanAdapter.setNewInstance(item.getUnloaned_member_orders().subList(0,1));
                            }
                            holder.setGone(R.id.ll_loan_price, true);
                        }else if (!Utils.isEmpty(item.getLoaned_member_orders())){
                            if (item.getLoaned_member_orders().size()>1){
                                loanAdapter.setNewInstance(item.getLoaned_member_orders().subList(0,1));
                            }
                            holder.setGone(R.id.ll_un_price, true);
                        }
                        item.setShow(false);
                        tvClose.setText("展开");
                        imgClose.setImageResource(R.mipmap.icon_down_36);
                    }else {
                        // Unfolding hands both full lists back to the nested adapters, then works
                        // out section visibility from emptiness alone, the same as the default
                        // bind.
                        loanAdapter.setNewInstance(item.getLoaned_member_orders());
                        unLoanAdapter.setNewInstance(item.getUnloaned_member_orders());
                        item.setShow(true);
                        holder.setGone(R.id.ll_un_price, Utils.isEmpty(item.getUnloaned_member_orders()))
                                .setGone(R.id.ll_loan_price, Utils.isEmpty(item.getLoaned_member_orders()));
                        tvClose.setText("收起");
                        imgClose.setImageResource(R.mipmap.icon_arrow_up);
                    }

                }
            });
        }catch (Exception e){

        }

    }
}
