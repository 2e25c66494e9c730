/*
 * Binds one store card per GetInviteBean item. Each card shows the store name, address, phone,
 * three formatted amounts and an avatar. The type string given at construction decides which
 * sections and labels appear. Each bind builds three nested lists: income payments, an overlapping
 * avatar strip of partners, and a full partner list. A fresh set of listeners toggles between the
 * collapsed strip and the expanded list. The detail link passes the store id and the same type on
 * to StoreReceiveDetailActivity.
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.activity.StoreReceiveDetailActivity;
import com.solbenix.store.entity.GetInviteBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StoreReceiveAdapter extends BaseQuickAdapter<GetInviteBean, BaseViewHolder> {

    /**
     * Screen mode shared by every card; it is matched against the literal cases in convert and
     * forwarded unchanged to the detail screen.
     */
    private String type;

    public StoreReceiveAdapter(List<GetInviteBean> data, String type) {
        super(R.layout.item_store_together_receive, data);
        this.type = type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GetInviteBean item) {
        helper.setText(R.id.tv_title, item.getStore_name())
                .setText(R.id.tv_sub_title, StringUtils.getProvinceCity(item.getProvince(), item.getCity(),
                        item.getDistrict(), item.getDetail()))
                .setText(R.id.tv_phone, "手机号：" + item.getMobile())
                .setText(R.id.tv_price, StringUtils.formatTwoV2NoRMB(item.getSettled_amount()))
                .setText(R.id.tv_price1, StringUtils.formatTwoV2NoRMB(item.getUnsettle_amount()))
                .setText(R.id.tv_price2, StringUtils.formatTwoV2NoRMB(item.getLoaned_amount()))
                .setText(R.id.tv_title_tips, "我推荐的合伙人");

        //头像
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getAvatar(), helper.getView(R.id.img_heard));

        LinearLayout ll_show = helper.getView(R.id.ll_show);
        // A null, empty or unknown type leaves the layout's defaults for ll_show, tv_detail,
        // tv_name and view_line as they are.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                // The super1 mode hides the expand row, the detail link and the divider, and
                // labels the name as the user's own shop owner.
                case "receive_super1":
                    ll_show.setVisibility(View.GONE);
                    helper.setGone(R.id.tv_detail, true)
                            .setText(R.id.tv_name, "我的店主：" + item.getName())
                            .setGone(R.id.view_line, true);
                    break;
                // Both partner modes show the expand row, detail link and divider, with a "合作店主"
                // (cooperating shop owner) name label.
                case "receive_partner1":
                case "receive_partner2":
                    ll_show.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.tv_detail, false)
                            .setText(R.id.tv_name, "合作店主：" + item.getName())
                            .setGone(R.id.view_line, false);
                    break;
                // The super2 mode keeps the detail link but hides the expand row and divider, and
                // overrides the section title set above.
                case "receive_super2":
                    ll_show.setVisibility(View.GONE);
                    helper.setGone(R.id.tv_detail, false)
                            .setText(R.id.tv_name, "合作店主：" + item.getName())
                            .setGone(R.id.view_line, true)
                            .setText(R.id.tv_title_tips, "我推荐的超级会员");
                    break;
                default:
                    break;
            }
        }
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are zeroed only when isData is true. Otherwise ll_item keeps whatever layout
        // params it already has.
        if (item.isData()) {
            layoutParams.setMargins(0, 0, 0, 0);
            ll_item.setLayoutParams(layoutParams);
        }

        RecyclerView rv_list = helper.getView(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is created on every bind so the nested payment list always reflects this
        // item's data.
        StoreReceiveListAdapter storeReceiveListAdapter = new StoreReceiveListAdapter(item.getUser_income_payments());
        rv_list.setAdapter(storeReceiveListAdapter);

        // The payment list collapses entirely when the item has no payments.
        rv_list.setVisibility(Utils.isEmpty(item.getUser_income_payments()) ? View.GONE : View.VISIBLE);

        RecyclerView rv_img = helper.getView(R.id.rv_img);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Stacking from the end anchors the horizontal avatars to the end edge instead of the
        // start.
        linearLayoutManager.setStackFromEnd(true);
        rv_img.setLayoutManager(linearLayoutManager);
        CoincideImgAdapter coincideImgAdapter = new CoincideImgAdapter(item.getPartners());
        rv_img.setAdapter(coincideImgAdapter);

        RecyclerView rv_partner = helper.getView(R.id.rv_partner);
        // Vertical scrolling is disabled, so the partner list never scrolls on its own and moves
        // only with the outer list.
        rv_partner.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        TogetherPantherAdapter togetherAdapter = new TogetherPantherAdapter(item.getPartners());
        rv_partner.setAdapter(togetherAdapter);

        ImageView img_down = helper.getView(R.id.img_down);
        TextView tv_up = helper.getView(R.id.tv_up);
        // Cards are recycled, so each bind resets the collapsed state. Without this reset, an
        // expanded card would reappear expanded for another item.
        img_down.setVisibility(View.VISIBLE);
        rv_partner.setVisibility(View.GONE);
        rv_img.setVisibility(View.VISIBLE);
        tv_up.setVisibility(View.GONE);
        // Expanding hides the arrow and turns the strip INVISIBLE rather than GONE, so its space
        // stays reserved while the full partner list and the collapse text appear.
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_down.setVisibility(View.GONE);
                rv_img.setVisibility(View.INVISIBLE);

                rv_partner.setVisibility(View.VISIBLE);
                tv_up.setVisibility(View.VISIBLE);
            }
        });
        // Tapping any avatar in the strip expands the card, just like tapping ll_show.
        coincideImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                img_down.setVisibility(View.GONE);
                rv_img.setVisibility(View.INVISIBLE);

                rv_partner.setVisibility(View.VISIBLE);
                tv_up.setVisibility(View.VISIBLE);
            }
        });
        // Collapsing restores exactly the four visibilities set at bind time.
        tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_down.setVisibility(View.VISIBLE);
                rv_partner.setVisibility(View.GONE);
                rv_img.setVisibility(View.VISIBLE);
                tv_up.setVisibility(View.GONE);
            }
        });
        helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreReceiveDetailActivity.startActivity(getContext(), item.getStore_id(), type);
            }
        });
    }
}
