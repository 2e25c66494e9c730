/*
 * Receives the Wi-Fi broadcasts that NetworkMonitorMgr registers on systems before Lollipop and
 * forwards them to the manager singleton. Wi-Fi state changes become event code 1, network state
 * changes become event code 0, and supplicant changes are ignored.
 */
package com.solbenix.store.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * @Description : 网络变化广播
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(TextUtils.equals(WifiManager.WIFI_STATE_CHANGED_ACTION, intent.getAction())) {
            NetworkMonitorMgr.getInstance().onWifiStateChange(intent);
        } else if(TextUtils.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION, intent.getAction())) {
            NetworkMonitorMgr.getInstance().onNetworkStateChange(intent);
        } else if(TextUtils.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION, intent.getAction())) {
            // Wi-Fi 认证状态变化，不处理
        }
    }
}
