/*
 * Pairs a target and a reflective method with a serialized subject whose observer, on the thread's
 * scheduler, invokes the method. RxBus calls handle to queue events and invalidate to dispose the
 * observer. Identity is the target's identity plus the method, which is how RxBus's sets spot a
 * second registration.
 */
package com.solbenix.baselibs.bus.event;

import com.solbenix.baselibs.bus.thread.EventThread;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One @Subscribe method of one registered object. Events handed to handle() are delivered to the
 * method on its thread; after invalidate() nothing more is delivered, including events still
 * queued for that thread.
 */
public class SubscriberEvent {

    private final Object target;
    private final Method method;
    private final Subject<Object> subject;
    private final Disposable disposable;

    public SubscriberEvent(Object target, Method method, EventThread thread) {
        this.target = target;
        this.method = method;
        method.setAccessible(true);
        // Serialized so that handle may be called from several threads at once while the observer
        // still receives events one at a time.
        subject = PublishSubject.create().toSerialized();
        disposable = subject.observeOn(thread.getScheduler()).subscribe(this::handleEvent);
    }

    public void handle(Object event) {
        subject.onNext(event);
    }

    public void invalidate() {
        disposable.dispose();
    }

    public Object getTarget() {
        return target;
    }

    private void handleEvent(Object event) {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // The handler's own exception is unwrapped: runtime exceptions and errors are rethrown
            // as they are, and checked ones are wrapped with the event class and method.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Could not dispatch event " + event.getClass() + " to " + method, cause);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubscriberEvent)) {
            return false;
        }
        SubscriberEvent other = (SubscriberEvent) o;
        return target == other.target && method.equals(other.method);
    }

    @Override
    public int hashCode() {
        // Uses the target's identity hash to match the == test in equals, so two distinct targets
        // that compare equal stay separate subscribers.
        return 31 * System.identityHashCode(target) + method.hashCode();
    }
}
