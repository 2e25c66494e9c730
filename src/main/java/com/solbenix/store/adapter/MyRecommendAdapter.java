/*
 * Binds invited users to cards whose layout depends on the constructor's type string: store_owner,
 * store_partner, member or anything else. Common fields are set first. The type then adjusts the
 * time label and store rows, the incomes list fills the receipt and deduction rows, and the state
 * string sets the status text. Rows are reset to hidden or empty on each bind before they are
 * revealed, because view holders are reused.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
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

public class MyRecommendAdapter extends BaseQuickAdapter<InvitesBean.InviteUserVosDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * Fixed for each adapter instance and compared with TextUtils.equals, so a null type matches
     * none of the branches.
     */
    private String type;
    public MyRecommendAdapter(List<InvitesBean.InviteUserVosDTO> list,String type) {
        super(R.layout.item_my_recommend, list);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InvitesBean.InviteUserVosDTO bean) {
        ImageLoaderV4.getInstance().displayImage(getContext(),"",baseViewHolder.getView(R.id.img_heard));

        // For a type other than the three named ones, tv_time keeps the sign-time label this
        // ternary picks, since none of the branches below replace it. tv_price_status starts
        // visible and tv_store starts hidden.
        baseViewHolder.
                setText(R.id.tv_name,bean.getNickname())
                .setText(R.id.tv_phone,"手机号："+bean.getMobile())
                .setText(R.id.tv_time,TextUtils.equals(type,"store_owner")?"加盟时间："+bean.getSign_at():"签约时间："+bean.getSign_at())
                .setText(R.id.tv_store_name,bean.getName())
                .setText(R.id.tv_address,TextUtils.isEmpty(bean.getAddress())?"-":bean.getAddress())
                .setText(R.id.tv_s_name,"店主："+bean.getStore_owner_name())
                .setText(R.id.tv_s_phone,"店主手机号："+bean.getStore_owner_mobile())
                .setGone(R.id.tv_s_name,TextUtils.isEmpty(bean.getStore_owner_name()))
                .setGone(R.id.tv_s_phone,TextUtils.isEmpty(bean.getStore_owner_mobile()))
                .setGone(R.id.tv_store,true)
                .setGone(R.id.tv_price_status,false);
        if(TextUtils.equals(type,"store_owner")){
            baseViewHolder.setText(R.id.tv_time,"加盟时间："+bean.getSign_at());
        }else  if(TextUtils.equals(type,"store_partner")){
            // Only store_partner fills tv_price_vip, with the member amount formatted by
            // StringUtils.formatTwoV2.
            baseViewHolder.setText(R.id.tv_time,"签约时间："+bean.getSign_at())
                    .setText(R.id.tv_price_vip, StringUtils.formatTwoV2(bean.getInvite_commend_member_amount()))
                    .setGone(R.id.tv_price_status,false);
        }else  if(TextUtils.equals(type,"member")){
            baseViewHolder.setText(R.id.tv_time,"绑定时间："+bean.getSign_at());
        }
        ImageLoaderV4.getInstance().displayImage(getContext(),bean.getAvatar(),baseViewHolder.getView(R.id.img_heard));
        // Both amount rows start hidden and appear only when an income below matches.
        baseViewHolder.setGone(R.id.ll_price,true)
                .setGone(R.id.ll_dec,true);
        List<InvitesBean.InviteUserVosDTO.IncomesDTO> incomesDTOList=bean.getIncomes();
        if(!Utils.isEmpty(incomesDTOList)){
            for(int i=0;i<incomesDTOList.size();i++){
                // Every receipt entry rewrites ll_price, and receipt and deduction entries share
                // tv_price_status. With several matches, the last one in list order decides both
                // amount and status. Example: [receipt settled, deduction created] ends showing
                // pending settlement in color_b30b0a.
                if(TextUtils.equals(incomesDTOList.get(i).getAction(),"receipt")){
                    // Only settled gets color_999999; created, paid and any other state get
                    // color_b30b0a.
                    baseViewHolder.setGone(R.id.ll_price,false)
                            .setText(R.id.tv_price, StringUtils.formatTwoV2(incomesDTOList.get(i).getAmount()))
                            .setTextColorRes(R.id.tv_price_status,TextUtils.equals(incomesDTOList.get(i).getState(),"settled")?
                            R.color.color_999999:R.color.color_b30b0a);
                    // created reads pending settlement, settled reads settled, paid reads in
                    // transit, and anything else clears the text.
                    if(TextUtils.equals(incomesDTOList.get(i).getState(),"created")){
                        baseViewHolder.setText(R.id.tv_price_status,"待结算");
                    }else if(TextUtils.equals(incomesDTOList.get(i).getState(),"settled")){
                        baseViewHolder.setText(R.id.tv_price_status,"已结算");
                    }else if(TextUtils.equals(incomesDTOList.get(i).getState(),"paid")){
                        baseViewHolder.setText(R.id.tv_price_status,"在途");
                    }else {
                        baseViewHolder.setText(R.id.tv_price_status,"");
                    }
                }
                if(TextUtils.equals(incomesDTOList.get(i).getAction(),"deduction")){
                    baseViewHolder.setGone(R.id.ll_dec,false)
                            .setText(R.id.tv_price_dec, StringUtils.formatTwoV2(incomesDTOList.get(i).getAmount()))
                            .setTextColorRes(R.id.tv_price_status,TextUtils.equals(incomesDTOList.get(i).getState(),"settled")?
                                    R.color.color_999999:R.color.color_b30b0a);
                    if(TextUtils.equals(incomesDTOList.get(i).getState(),"created")){
                        baseViewHolder.setText(R.id.tv_price_status,"待结算");
                    }else if(TextUtils.equals(incomesDTOList.get(i).getState(),"settled")){
                        baseViewHolder.setText(R.id.tv_price_status,"已结算");
                    }else if(TextUtils.equals(incomesDTOList.get(i).getState(),"paid")){
                        baseViewHolder.setText(R.id.tv_price_status,"在途");
                    }else {
                        baseViewHolder.setText(R.id.tv_price_status,"");
                    }
                }
            }
        }
        // ll_store and ll_address are shown only for store_owner. tv_store is hidden for
        // store_owner, and for every other type it follows the store name below.
        baseViewHolder.setGone(R.id.ll_store,TextUtils.equals(type,"store_owner")?false:true)
                .setGone(R.id.ll_address,TextUtils.equals(type,"store_owner")?false:true)
                .setGone(R.id.tv_store,TextUtils.equals(type,"store_owner")?true:false);
        if(!TextUtils.equals(type,"store_owner")){
            // This local type shadows the field only inside this block, so the member check
            // further down still reads the field. Ownership join adds a franchise suffix, direct
            // adds a directly-operated suffix, and any other value adds none.
            String type="";
            if(TextUtils.equals(bean.getOwnership(),"join")){
                type="（加盟）";
            }else if(TextUtils.equals(bean.getOwnership(),"direct")){
                type="（直营）";
            }
            baseViewHolder
                    .setGone(R.id.tv_store,TextUtils.isEmpty(bean.getName())?true:false)
                    .setText(R.id.tv_store,"绑定门店："+bean.getName()+type);
        }
        // tv_status is never hidden here. An empty state, the member type or an unrecognised state
        // leaves it with empty text.
        TextView tvStatus=baseViewHolder.getView(R.id.tv_status);
        tvStatus.setText("");
        if(TextUtils.isEmpty(bean.getState()))return;
        if(TextUtils.equals(type,"member"))return;
        // created uses color_39b97e; banned (frozen) and disabled (suspended) use color_b30b0a.
        switch (bean.getState()) {
            case "created":
                tvStatus.setText("正常");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_39b97e));

                break;
            case "banned":
                tvStatus.setText("冻结");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                break;
            case "disabled":
                tvStatus.setText("停用");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                break;
        }

    }

}
