package com.solbenix.baselibs.bus.thread;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * The thread an event handler runs on. The app only delivers on the main thread.
 */
public enum EventThread {
    /** Android main (UI) thread. */
    MAIN_THREAD;

    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
