package com.solbenix.baselibs.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Countdown on RxJava. intervalRange(count, ...) calls back with count, count - 1, ... 1, one
 * value per second on the main thread; the first value comes at once.
 */
public class RxTimer {

    private Disposable disposable;

    /**
     * Starts a countdown, cancelling any countdown this timer was running.
     */
    public void intervalRange(long count, RxAction action) {
        cancel();
        disposable = Observable.intervalRange(0, count, 0, 1, TimeUnit.SECONDS)
                .map(n -> count - n)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action::action);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface RxAction {
        void action(long number);
    }
}
