/*
 * Keeps named channels of Observer callbacks in a process-wide singleton. addObserver registers
 * under a name, notify calls every observer registered under that name with a value, and
 * removeObserver drops one observer or empties whole channels. Each name maps to a private
 * Observable holding a Vector of observers. Callbacks run synchronously on the thread that calls
 * notify.
 */
package com.solbenix.baselibs.share;

import java.util.HashMap;
import java.util.Vector;

public class ObservableCenter {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built center.
     */
    private static volatile ObservableCenter instance = null;
    private HashMap<String, Observable> observables = null;

    private ObservableCenter() {
        observables = new HashMap<>();
    }

    public static ObservableCenter getInstance() {
        if (instance == null) {
            synchronized (ObservableCenter.class) {
                if (instance == null) {
                    instance = new ObservableCenter();
                }
            }
        }
        return instance;
    }

    public static void addObserver(String name, Observer observer) {
        getInstance().addObserverInner(name, observer);
    }

    public static void notify(String name, Object value) {
        getInstance().notifyInner(name, value);
    }

    public static void notify(String name) {
        getInstance().notifyInner(name, null);
    }

    public static void removeObserver(String name, Observer observer) {
        getInstance().removeObserverInner(name, observer);
    }

    public static void removeObserver(String... names) {
        getInstance().removeObserverInner(names);
    }

    /**
     * Only registration takes the center's lock; notify and removal read the map without it. A
     * name keeps its Observable once created, so later registrations under it reuse the same one.
     */
    private synchronized void addObserverInner(String name, Observer observer) {
        if (observables == null) {
            observables = new HashMap<>();
        }
        Observable observable;
        if (observables.containsKey(name)) {
            observable = observables.get(name);
        } else {
            observable = new Observable();
        }
        observable.addObserver(observer);
        observables.put(name, observable);
    }

    private void notifyInner(String name, Object value) {
        if (observables == null) {
            return;
        }
        Observable observable = observables.get(name);
        if (observable == null) {
            return;
        }
        observable.notifyObservers(value);
    }

    private void removeObserverInner(String name, Observer observer) {
        if (observables == null) {
            return;
        }
        Observable observable = observables.get(name);
        if (observable == null) {
            return;
        }
        observable.deleteObserver(observer);
    }

    /**
     * Empties each named channel but leaves its entry in the map; names never registered are
     * skipped.
     */
    private void removeObserverInner(String... names) {
        if (observables == null) {
            return;
        }
        for (String name : names) {
            Observable observable = observables.get(name);
            if (observable == null) {
                continue;
            }
            observable.deleteObservers();
        }
    }

    public interface Observer {
        void onChange(Object value);
    }

    private static class Observable {
        private final Vector<Observer> obs;

        public Observable() {
            obs = new Vector<>();
        }

        /**
         * A null observer throws NullPointerException, and an observer already present by equals
         * is not added twice.
         */
        public synchronized void addObserver(Observer observer) {
            if (observer == null) {
                throw new NullPointerException();
            }
            if (!obs.contains(observer)) {
                obs.addElement(observer);
            }
        }

        public synchronized void deleteObserver(Observer observer) {
            obs.removeElement(observer);
        }

        public synchronized void deleteObservers() {
            obs.removeAllElements();
        }

        public void notifyObservers(Object value) {
            // Snapshotting lets observers add or remove themselves during a notification without
            // changing who is called in this round.
            Observer[] arrLocal = obs.toArray(new Observer[0]);
            // Observers are called newest first, the reverse of registration order.
            for (int i = arrLocal.length - 1; i >= 0; --i) {
                arrLocal[i].onChange(value);
            }
        }
    }
}
