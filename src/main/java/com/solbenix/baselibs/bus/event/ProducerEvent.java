package com.solbenix.baselibs.bus.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One @Produce method of one object: produce() calls it and returns the event it makes.
 */
public class ProducerEvent {

    private final Object target;
    private final Method method;

    public ProducerEvent(Object target, Method method) {
        this.target = target;
        this.method = method;
        method.setAccessible(true);
    }

    public Object produce() throws InvocationTargetException {
        try {
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
