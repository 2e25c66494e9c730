/*
 * Loads all banks grouped by letter, flattens them into one list, sorts it and gives it to the
 * view. During flattening, each bank is tagged with its group's pinyin letter. getLetters then
 * derives the distinct letters from such a list, in list order, for the view's index. The
 * ApiService is created once in the constructor from RetrofitManager, and every request from this
 * presenter goes through it.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.RetrofitManager;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.SelectBankCardActivity;
import com.solbenix.store.api.ApiService;
import com.solbenix.store.entity.BankLetterEntity;
import com.solbenix.store.entity.BankSimpleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectBankCardPresenter extends XPresent<SelectBankCardActivity> {
    /**
     * Created once per presenter in the constructor and reused by requestAllBank.
     */
    private ApiService apiService;

    public SelectBankCardPresenter() {
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    public void requestAllBank() {
        apiService.requestAllBankSimpleInfo()
                .compose(SchedulerHelper.<BaseResponse<List<BankLetterEntity>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<BankLetterEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BankLetterEntity>> response) {
                        // filledData always returns a list, which is empty when the response holds
                        // no groups.
                        List<BankSimpleEntity> bankList = filledData(response.getData());
                        if (bankList != null) {
                            // A BankSimpleEntity instance is used as the Comparator, so the order
                            // is defined by that class.
                            Collections.sort(bankList, new BankSimpleEntity());
                        }
                        getV().getAllBankSucceed(bankList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Flattens the letter groups and stamps each bank with its group's pinyin, modifying the bank
     * objects in place. For example, [{A: b1, b2}, {B: b3}] gives [b1, b2, b3] with sort letters
     * A, A, B. A null or empty response gives an empty list, and a group whose bank list is null
     * throws.
     */
    private List<BankSimpleEntity> filledData(List<BankLetterEntity> response) {
        List<BankSimpleEntity> allBankList = new ArrayList<>();
        if (response == null || response.isEmpty()) {
            return allBankList;
        }
        for (int i = 0; i < response.size(); i++) {
            BankLetterEntity bankLetterEntity = response.get(i);
            List<BankSimpleEntity> bankList = bankLetterEntity.getBank();
            for (int j = 0; j < bankList.size(); j++) {
                BankSimpleEntity bankSimpleEntity = bankList.get(j);
                bankSimpleEntity.setSortLetters(bankLetterEntity.getPinyin());
                allBankList.add(bankSimpleEntity);
            }
        }
        return allBankList;
    }

    /**
     * 获取所有字母
     */
    public List<String> getLetters(List<BankSimpleEntity> list) {
        // Collects the distinct sort letters in first-seen order. For example, a sorted list with
        // letters A, A, B, C, C gives [A, B, C]. A null letter is also kept once.
        List<String> allLetters = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BankSimpleEntity bankSimpleEntity = list.get(i);
            if (!allLetters.contains(bankSimpleEntity.getSortLetters())) {
                allLetters.add(bankSimpleEntity.getSortLetters());
            }
        }
        return allLetters;
    }
}
