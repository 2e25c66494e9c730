/*
 * Filters a list of banks by a name substring and delivers the matches to the view through
 * searchSucceed. searchBank wraps getRelatedBank in an Observable, whose threading is set by
 * SchedulerHelper.getNewScheduler. Any error goes to an empty handler, so the view gets no
 * callback at all in that case.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.SearchBankActivity;
import com.solbenix.store.entity.BankSimpleEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class SearchBankPresenter extends XPresent<SearchBankActivity> {

    public void searchBank(List<BankSimpleEntity> allBank, String searchBank) {
        Observable.create((ObservableEmitter<List<BankSimpleEntity>> emitter) -> {
                    emitter.onNext(getRelatedBank(allBank, searchBank));
                    emitter.onComplete();
                })
                .compose(SchedulerHelper.getNewScheduler())
                .subscribe(relatedBank -> getV().searchSucceed(relatedBank), throwable -> {

                });
    }

    /**
     * Keeps, in input order, the banks whose name contains the query. The match is case-sensitive:
     * for example, "Bank" keeps "City Bank" but not "city bank". A null list gives an empty
     * result, while a null query or bank name throws inside the Observable and ends in the silent
     * error handler.
     */
    private List<BankSimpleEntity> getRelatedBank(List<BankSimpleEntity> allBank, String searchBank) {
        if (allBank == null) {
            return new ArrayList<>();
        }
        List<BankSimpleEntity> relatedBankList = new ArrayList<>();
        for (BankSimpleEntity bankSimpleEntity : allBank) {
            if (bankSimpleEntity.getName().contains(searchBank)) {
                relatedBankList.add(bankSimpleEntity);
            }
        }
        return relatedBankList;
    }
}
