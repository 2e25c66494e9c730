/*
 * Marks the single-AccessPoint-parameter method that NetworkMonitorMgr invokes; monitorType lists
 * the accepted event codes, both 0 and 1 by default.
 */
package com.solbenix.store.core.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description : 网络监听者，该接口主要提供使用者无需监听系统网络广播，直接通过注解方法即可接收变化
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkMonitor {
    int[] monitorType() default {0, 1};
}
