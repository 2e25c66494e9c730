/*
 * Binds one partner card per StoreInviteBean item. Each card shows phone, bind time, three
 * formatted amounts and an avatar, plus a pay button whose look depends on the settled amount. The
 * type string picks the name label, title and visible sections. It also decides whether the nested
 * avatar strip and expandable list show members or partners. Each bind resets the card to
 * collapsed and attaches listeners that switch between the strip and the full list. The detail
 * link opens StoreVipDetailActivity for the item's user id.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;
import com.solbenix.store.activity.StoreVipDetailActivity;
import com.solbenix.store.entity.StoreInviteBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 合伙人
 */
public class StoreTogetherAdapter extends BaseQuickAdapter<StoreInviteBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Screen mode shared by all cards. It drives the switch in convert and the choice between the
     * members and partners lists.
     */
    private String type;

    public StoreTogetherAdapter(List<StoreInviteBean> data, String type) {
        super(R.layout.item_store_together, data);
        this.type = type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StoreInviteBean item) {
        // The bind-time row is hidden when getBind_at is null or empty, so no bare "绑定时间：" label
        // is shown.
        helper.setText(R.id.tv_phone, "手机号：" + item.getMobile())
                .setText(R.id.tv_bind_time, "绑定时间：" + item.getBind_at())
                .setGone(R.id.tv_bind_time, TextUtils.isEmpty(item.getBind_at()))
                .setText(R.id.tv_price, StringUtils.formatTwoV2NoRMB(item.getSettled_amount()))
                .setText(R.id.tv_un_price, StringUtils.formatTwoV2NoRMB(item.getUnsettle_amount()))
                .setText(R.id.tv_loaned_price, StringUtils.formatTwoV2NoRMB(item.getLoaned_amount()));
        //头像
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getAvatar(), helper.getView(R.id.img_heard));

        CustomTextView tv_pay = helper.getView(R.id.tv_pay);
        // The pay button is disabled and greyed out unless something is settled. For example, an
        // amount of 0 gives grey and not clickable, while 12.5 gives orange and clickable.
        if (item.getSettled_amount() <= 0) {
            tv_pay.setSolidColor(R.color.color_CCCCCC);
            tv_pay.setClickable(false);
        } else {
            tv_pay.setSolidColor(R.color.color_f76927);
            tv_pay.setClickable(true);
        }
        // Null, empty or unmatched types skip the switch and leave the layout's default
        // visibilities.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                // The retail mode shows the bound-member count and detail link and hides the
                // partner section.
                case "retail":
                    helper.setText(R.id.tv_name, "我的合伙人：" + item.getName())
                            .setGone(R.id.ll_bind_vip, false)
                            .setText(R.id.tv_bind_num, item.getMember_count() + "")
                            .setGone(R.id.tv_detail, false)
                            .setGone(R.id.ll_partner, true);
                    break;
                // The recommend_member mode shows the member count and partner section, hides the
                // detail link and retitles the section.
                case "recommend_member":
                    helper.setText(R.id.tv_name, "超级会员推荐人：" + item.getName())
                            .setGone(R.id.ll_bind_vip, false)
                            .setText(R.id.tv_bind_num, item.getMember_count() + "")
                            .setGone(R.id.ll_partner, false)
                            .setGone(R.id.tv_detail, true)
                            .setText(R.id.tv_title, "推荐的本店超级会员");
                    break;
                case "invite_recommend_member":
                    // Only the title differs from join_store; everything else comes from the
                    // shared case below.
                    helper.setText(R.id.tv_title, "推荐的非本店合伙人");
                    // falls through to the join_store layout
                case "join_store":
                    // In join_store mode (and the invite case above), the member count and detail
                    // link are hidden and the partner section is shown.
                    helper.setText(R.id.tv_name, "合伙人推荐人：" + item.getName())
                            .setGone(R.id.ll_bind_vip, true)
                            .setGone(R.id.tv_detail, true)
                            .setGone(R.id.ll_partner, false);
                    break;
                default:
                    break;
            }
        }
        helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreVipDetailActivity.startActivity(getContext(), item.getUser_id());
            }
        });

        RecyclerView rv_img = helper.getView(R.id.rv_img);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setStackFromEnd(true);
        rv_img.setLayoutManager(linearLayoutManager);
        CoincideImgAdapter coincideImgAdapter;
        // recommend_member draws the strip from getMembers. Every other type, including null, uses
        // getPartners.
        if (TextUtils.equals(type, "recommend_member")) {
            coincideImgAdapter = new CoincideImgAdapter(item.getMembers());
        } else {
            coincideImgAdapter = new CoincideImgAdapter(item.getPartners());
        }
        rv_img.setAdapter(coincideImgAdapter);

        RecyclerView rv_partner = helper.getView(R.id.rv_partner);
        rv_partner.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Uses the same source choice as the strip, so the collapsed avatars and the expanded list
        // always list the same people.
        if (TextUtils.equals(type, "recommend_member")) {
            TogetherPantherAdapter togetherAdapter = new TogetherPantherAdapter(item.getMembers());
            rv_partner.setAdapter(togetherAdapter);
        } else {
            TogetherPantherAdapter togetherAdapter = new TogetherPantherAdapter(item.getPartners());
            rv_partner.setAdapter(togetherAdapter);
        }

        LinearLayout ll_show = helper.getView(R.id.ll_show);
        ImageView img_down = helper.getView(R.id.img_down);
        TextView tv_up = helper.getView(R.id.tv_up);
        // Recycled cards could keep an expanded state, so each bind starts collapsed: arrow and
        // strip shown, full list and collapse text hidden.
        img_down.setVisibility(View.VISIBLE);
        rv_partner.setVisibility(View.GONE);
        rv_img.setVisibility(View.VISIBLE);
        tv_up.setVisibility(View.GONE);
        // INVISIBLE keeps the strip's space while the full list and collapse text appear.
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_down.setVisibility(View.GONE);
                rv_img.setVisibility(View.INVISIBLE);

                rv_partner.setVisibility(View.VISIBLE);
                tv_up.setVisibility(View.VISIBLE);
            }
        });
        // Tapping an avatar expands the card the same way as tapping ll_show.
        coincideImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                img_down.setVisibility(View.GONE);
                rv_img.setVisibility(View.INVISIBLE);

                rv_partner.setVisibility(View.VISIBLE);
                tv_up.setVisibility(View.VISIBLE);
            }
        });
        // Collapsing restores the four visibilities set at bind time.
        tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_down.setVisibility(View.VISIBLE);
                rv_partner.setVisibility(View.GONE);
                rv_img.setVisibility(View.VISIBLE);
                tv_up.setVisibility(View.GONE);
            }
        });
    }
}
