package com.solbenix.baselibs.bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an XActivity/XFragment whose @Subscribe methods should receive RxBus events. The base
 * class registers it on create and unregisters it on destroy.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindRxBus {
}
