/*
 * Binds one withdrawal record: gross and net amounts formatted by StringUtils.formatTwoV2, the
 * bank name with a shortened account number, the create and approve times, and optional invoice
 * and express numbers whose rows hide when empty. The invoice area then depends on the invoice
 * category. A paper invoice shows a tappable image, an electronic one shows a fixed icon, and a
 * record with no category shows a fee row instead.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.WithdrawalDetailsBean;

import java.util.List;

public class WithdrawalDetailsAdapter extends BaseQuickAdapter<WithdrawalDetailsBean, BaseViewHolder> {
    public WithdrawalDetailsAdapter(List<WithdrawalDetailsBean> data) {
        super(R.layout.item_withdrawal_detalis, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawalDetailsBean item) {
        // The image row and the fee row start hidden on every bind and are reopened below only for
        // the matching case, so a recycled row does not keep the previous item's sections.
        holder.setText(R.id.tv_price, StringUtils.formatTwoV2(item.getAmount()))
                .setText(R.id.tv_withdraw, StringUtils.formatTwoV2(item.getAmount_net()))
                .setText(R.id.tv_bank, item.getBank_name() + "  (" + getBank4(item.getBank_account_no()) + ")")
                .setText(R.id.tv_create, item.getCreated_at())
                .setText(R.id.tv_approve, item.getApprove_at())
                .setText(R.id.tv_no, item.getInvoice_no())
                .setGone(R.id.ll_no, TextUtils.isEmpty(item.getInvoice_no()))
                .setText(R.id.tv_express, item.getExpress_no())
                .setGone(R.id.ll_express, TextUtils.isEmpty(item.getExpress_no()))
                .setGone(R.id.ll_img, true)
                .setGone(R.id.ll_fee, true);



        ImageView imgImg= holder.getView(R.id.img_img);
        TextView tvCategory = holder.getView(R.id.tv_category);
        // Only a non-empty category opens the image row; the fee row stays hidden in this branch.
        if (!TextUtils.isEmpty(item.getInvoice_category())){
            holder.setGone(R.id.ll_img, false);
            // e_vat_normal - 电子发票，vat_normal - 纸质发票
            switch (item.getInvoice_category()){
                case "vat_normal":
                    tvCategory.setText("纸质发票");
                    ImageLoaderV4.getInstance().displayImage(getContext(),item.getInvoice_file(),imgImg);
                    // Tapping passes the image view, the invoice file address and the context to
                    // DialogUtils' lookImgOne.
                    imgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtils.insertDialog().lookImgOne(imgImg,item.getInvoice_file(),getContext());
                        }
                    });
                    break;
                case "e_vat_normal":
                    tvCategory.setText("电子发票");
                    // An electronic invoice shows a fixed PDF icon, and any earlier click listener
                    // is cleared here.
                    imgImg.setImageResource(R.mipmap.icon_pdf);
                    imgImg.setOnClickListener(null);
                    break;
            }
        }else {
            // With no category, the fee is shown in its own row, formatted the same way as the
            // amounts above.
            tvCategory.setText("无发票");
            holder.setText(R.id.tv_fee, StringUtils.formatTwoV2(item.getFee()))
                    .setGone(R.id.ll_fee, false);
        }
    }


    //银行卡账号取后四位
    private String getBank4(String bank) {
        // An account number of six characters or fewer is returned whole, and a longer one keeps
        // only its last four. For example, a 16-digit number ending in 7890 becomes "7890", while
        // "123456" stays "123456".
        if (bank.length() > 6) {
            bank = bank.substring(bank.length() - 4, bank.length());
        }
        return bank;
    }
}
