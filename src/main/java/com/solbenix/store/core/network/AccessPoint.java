/*
 * Holds one snapshot of network state that NetworkMonitorMgr fills and passes to each matching
 * annotated listener method. The int constants, grouped under two source-only IntDef annotations,
 * define the allowed values of wifiState and netType.
 */
package com.solbenix.store.core.network;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description : 接入点实体
 */
public class AccessPoint {
    /**
     * Which event produced the snapshot: 0 for network changes and 1 for Wi-Fi state broadcasts,
     * the same codes listed in NetworkMonitor.monitorType.
     */
    public int monitorType;
    // Wi-Fi当前状态
    public @WifiState
    int wifiState;
    // 网络是否可用(联网校验)
    public boolean netAvailable;
    // 当前网络类型
    public @NetType
    int netType;
    // Wi-Fi正在关闭
    public static final int WIFI_STATE_DISABLING = 0x0;
    // Wi-Fi已打开
    public static final int WIFI_STATE_ENABLED = 0x3;
    // Wi-Fi状态未知
    public static final int WIFI_STATE_UNKNOWN = 0x4;
    // Wi-Fi正在打开
    public static final int WIFI_STATE_ENABLING = 0x2;
    // Wi-Fi已关闭
    public static final int WIFI_STATE_DISABLED = 0x1;
    // 未联网
    public static final int NET_TYPE_UNKNOWN = 0;
    // Wi-Fi网络
    public static final int NET_TYPE_WIFI = 1;
    // 2G网络
    public static final int NET_TYPE_MOBILE_2G = 2;
    // 3G网络
    public static final int NET_TYPE_MOBILE_3G = 3;
    // 4G网络
    public static final int NET_TYPE_MOBILE_4G = 4;
    // 未知移动网络
    public static final int NET_TYPE_MOBILE_UNKNOWN = 5;

    @Override
    public String toString() {
        return "AccessPoint{" +
                "wifiState=" + wifiState +
                ", netAvailable=" + netAvailable +
                ", netType=" + netType +
                ", monitorType=" + monitorType +
                '}';
    }

    /**
     * Source retention only: lint can flag values outside these lists, but nothing is checked at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({WIFI_STATE_DISABLING, WIFI_STATE_DISABLED, WIFI_STATE_UNKNOWN, WIFI_STATE_ENABLING, WIFI_STATE_ENABLED})
    public @interface WifiState {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NET_TYPE_UNKNOWN, NET_TYPE_WIFI, NET_TYPE_MOBILE_2G, NET_TYPE_MOBILE_3G, NET_TYPE_MOBILE_4G, NET_TYPE_MOBILE_UNKNOWN})
    public @interface NetType {
    }

}
