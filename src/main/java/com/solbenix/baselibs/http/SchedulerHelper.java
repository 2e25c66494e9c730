package com.solbenix.baselibs.http;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Thread switching for request chains: the work runs off the main thread, the results arrive on
 * it.
 */
public class SchedulerHelper {

    /**
     * Subscribe on the io pool, observe on the main thread. Used for every API call.
     */
    public static <T> ObservableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribe on a new thread, observe on the main thread. Used for local work such as
     * encoding images or filtering lists.
     */
    public static <T> ObservableTransformer<T, T> getNewScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
