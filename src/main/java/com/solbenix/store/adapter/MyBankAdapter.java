/*
 * Binds bank cards to rows: the logo is loaded through ImageLoaderV4, and then bank name, branch
 * name and a shortened account number are shown.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.BankCardBean;

import java.util.List;

public class MyBankAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {
    public MyBankAdapter(List<BankCardBean> list) {
        super(R.layout.item_my_bank, list);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankCardBean bean) {
        ImageLoaderV4.getInstance().displayImage(getContext(),bean.getLogo(),baseViewHolder.getView(R.id.img_logo));
        String account;
        // show only the last four digits of longer account numbers
        if(bean.getBank_account_no().length()>6){
            // A 10-character number such as 1234567890 becomes 7890. Six characters or fewer, such
            // as 123456, are shown whole.
            account = bean.getBank_account_no().substring(bean.getBank_account_no().length()-4,bean.getBank_account_no().length());

        }else {
            account = bean.getBank_account_no();
        }
        baseViewHolder.setText(R.id.tv_name,bean.getBank_name())
                .setText(R.id.tv_sub_name,bean.getBank_branch_name())
                .setText(R.id.tv_number,account);
    }

}
