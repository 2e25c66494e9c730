package com.solbenix.baselibs.bus.annotation;

import com.solbenix.baselibs.bus.thread.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method with exactly one parameter as an event handler: RxBus.post calls it for every
 * event whose class is that parameter type, on the given thread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    EventThread thread() default EventThread.MAIN_THREAD;
}
