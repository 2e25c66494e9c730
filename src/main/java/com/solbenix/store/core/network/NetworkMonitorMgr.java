/*
 * Passes connectivity changes to registered objects by calling, through reflection, a method they
 * annotate with NetworkMonitor. init hooks the system: from Lollipop on with a ConnectivityManager
 * callback, before that with a Wi-Fi broadcast receiver, and both paths end in notifyData.
 * register scans an object's class hierarchy once for a suitable method and stores it in a
 * concurrent map. notifyData builds one AccessPoint snapshot from the current network type, Wi-Fi
 * state and availability, and hands it to each listener whose annotation accepts the event code.
 * Objects can register before init, but no events arrive until init has hooked the system.
 */
package com.solbenix.store.core.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description : 手机网络状态变化监听管理器
 */
public class NetworkMonitorMgr {

    /**
     * Volatile so that the double-checked getInstance publishes a fully constructed instance to
     * other threads.
     */
    private volatile static NetworkMonitorMgr instance;
    /**
     * Null until init is called; initMonitor, getNetType and netAvailable return early while it is
     * null.
     */
    private Context context;
    private DefaultNetworkCallback networkCallback;
    private NetworkReceiver networkReceiver;
    /**
     * Keyed by the registered object itself, so each object has at most one entry and is held
     * strongly until unRegister removes it.
     */
    private ConcurrentHashMap<Object, MethodInfo> monitorMap = new ConcurrentHashMap<Object, MethodInfo>();

    /**
     * Only one of the two hooks is built, chosen by SDK level in the same way as the branch
     * initMonitor takes; the other field stays null.
     */
    private NetworkMonitorMgr() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            networkCallback = new DefaultNetworkCallback();
        } else {
            networkReceiver = new NetworkReceiver();
        }
    }

    public static NetworkMonitorMgr getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitorMgr.class) {
                if (instance == null) {
                    instance = new NetworkMonitorMgr();
                }
            }
        }
        return instance;
    }

    /**
     * @param context 监听应用内的网络状态变化广播
     */
    public static void init(Context context) {
        // The context has to be stored before initMonitor reads it.
        NetworkMonitorMgr instance = NetworkMonitorMgr.getInstance();
        instance.setContext(context);
        instance.initMonitor();
    }

    /**
     * @param obj 注册监听器
     */
    public static void register(Object obj) {
        NetworkMonitorMgr networkMonitorMgr = NetworkMonitorMgr.getInstance();
        networkMonitorMgr.registerInner(obj);
    }

    /**
     * @param obj 移除监听器
     */
    public static void unRegister(Object obj) {
        NetworkMonitorMgr networkMonitorMgr = NetworkMonitorMgr.getInstance();
        networkMonitorMgr.unRegisterInner(obj);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private void initMonitor() {
        if (context == null) return;
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From Oreo, the default-network callback is used. Lollipop up to Oreo register the same
        // callback with a request built with no extra criteria. Earlier versions listen for the
        // three Wi-Fi broadcasts handled by NetworkReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connMgr.registerDefaultNetworkCallback(networkCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connMgr.registerNetworkCallback(
                    new NetworkRequest.Builder()
                            .build(), networkCallback);
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            this.context.registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * On the broadcast path, network-state broadcasts map to event code 0 and Wi-Fi state
     * broadcasts to 1. The callback path only ever sends 0, so a listener limited to code 1 is not
     * called on newer systems.
     */
    protected void onNetworkStateChange(Intent intent) {
        this.notifyData(0);
    }

    protected void onWifiStateChange(Intent intent) {
        this.notifyData(1);
    }

    private void notifyData(int monitorType) {
        ConcurrentHashMap<Object, MethodInfo> map = this.monitorMap;
        // Nothing is queried when no one is registered.
        if (map == null || map.isEmpty()) return;
        try {
            // One snapshot is shared by every listener for this event, so a listener that changes
            // its fields changes what later listeners see.
            AccessPoint accessPoint = new AccessPoint();
            accessPoint.monitorType = monitorType;
            accessPoint.netType = this.getNetType();
            accessPoint.wifiState = this.getWifiState();
            accessPoint.netAvailable = this.netAvailable();

            // Iterating a ConcurrentHashMap key set tolerates register and unregister calls
            // running at the same time. The try wraps the whole loop, so if one listener's method
            // throws, the remaining listeners miss this event.
            Iterator<Object> it = map.keySet().iterator();
            Object key = null;
            MethodInfo info = null;
            while (it.hasNext()) {
                key = it.next();
                info = map.get(key);
                if (info == null || info.method == null) continue;
                if (!info.support(monitorType)) continue;
                // Listeners are called synchronously on the thread that delivered the event, so a
                // slow listener delays the ones after it.
                info.method.invoke(key, accessPoint);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void registerInner(Object obj) {
        // Null and already-registered objects are ignored, so registering twice keeps the first
        // entry.
        if (obj == null) return;
        try {
            ConcurrentHashMap<Object, MethodInfo> map = this.monitorMap;
            if (map == null) map = this.monitorMap = new ConcurrentHashMap<>();
            if (map.containsKey(obj)) return;
            NetworkMonitor monitor;
            Method[] methods;
            Class<?> clazz = obj.getClass();
            // Walks from the object's own class up through its superclasses, stopping before
            // Object, so methods on the subclass are checked before inherited ones. Only the first
            // qualifying method found is kept; any other annotated method on the same object is
            // never called.
            while ((clazz != Object.class) && clazz != null) {
                methods = clazz.getDeclaredMethods();
                if (methods == null || methods.length == 0) {
                    clazz = clazz.getSuperclass();
                    continue;
                }
                for (Method m : methods) {
                    // setAccessible lets private listener methods be invoked later.
                    m.setAccessible(true);
                    monitor = m.getAnnotation(NetworkMonitor.class);
                    if (monitor == null) continue;
                    Class<?>[] classes = m.getParameterTypes();
                    if (classes == null || classes.length != 1) continue;
                    // Compared by class name, so only a parameter declared exactly as AccessPoint
                    // qualifies; a supertype such as Object does not.
                    if (!TextUtils.equals(classes[0].getName(), AccessPoint.class.getName())) continue;
                    // 只接收一个参数且必须是 AccessPoint
                    MethodInfo info = new MethodInfo();
                    info.method = m;
                    info.monitor = monitor;
                    info.obj = obj;
                    map.put(obj, info);
                    return;
                }
                clazz = clazz.getSuperclass();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解注册，一个模块只需要注册一次即可
     */
    public void unRegisterInner(Object obj) {
        // Removing a null or unregistered object changes nothing.
        ConcurrentHashMap<Object, MethodInfo> map = this.monitorMap;
        if (obj == null || map == null) return;
        map.remove(obj);
    }

    private int getWifiState() {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns the platform Wi-Fi state value, or -1 when no WifiManager is available.
        return wifiMgr != null ? wifiMgr.getWifiState() : -1;
    }

    /**
     * 获取当前网络类型
     *
     * @return 0：没有网络
     * 1：Wi-Fi网络
     * 2：2G网络
     * 3：3G网络
     * 4：4G网络
     * 5：未知移动网络
     */
    private int getNetType() {
        // Example: an active mobile HSPA connection that is not roaming gives 3. LTE while roaming
        // fails every roaming check and falls through to 5. An active network that is neither
        // Wi-Fi nor mobile gives 0.
        if (context == null) return 0;
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mgr.getActiveNetworkInfo();
        if (networkInfo == null) return 0;
        int netType = networkInfo.getType();
        if (netType == ConnectivityManager.TYPE_WIFI) return 1;
        if (netType == ConnectivityManager.TYPE_MOBILE) {
            int netSubtype = networkInfo.getSubtype();
            // Roaming is tested in each generation check, so any roaming mobile connection reports
            // 5.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if ((netSubtype == TelephonyManager.NETWORK_TYPE_LTE ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_IWLAN ||
                    netSubtype == 19) && !telephonyManager.isNetworkRoaming()) { // 19 为 LTE_CA
                // 所有的4G网络
                return 4;
            } else if ((netSubtype == TelephonyManager.NETWORK_TYPE_UMTS ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_HSDPA ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_HSUPA ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_HSPA ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_EVDO_B ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_EHRPD ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_HSPAP ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_TD_SCDMA) && !telephonyManager.isNetworkRoaming()) {
                // 所有的3G网络
                return 3;
            } else if ((netSubtype == TelephonyManager.NETWORK_TYPE_GPRS ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_GSM ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_EDGE ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_CDMA ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_1xRTT ||
                    netSubtype == TelephonyManager.NETWORK_TYPE_IDEN) && !telephonyManager.isNetworkRoaming()) {
                // 所有的2G网络
                return 2;
            } else {
                return 5;
            }
        }
        return 0;
    }

    private boolean netAvailable() {
        if (context == null) return false;
        // From Marshmallow, the active network's capabilities are checked, and null capabilities
        // give false. Earlier versions require the active NetworkInfo to be both connected and in
        // the CONNECTED state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
            return networkCapabilities != null ? networkCapabilities.hasCapability(12) : false;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return false;
            } else {
                return info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED;
            }
        }
    }

    /**
     * Pairs a registered object with its chosen listener method and annotation. The class is
     * non-static, so each instance also refers to the manager.
     */
    private class MethodInfo {
        public Object obj;
        public Method method;
        public NetworkMonitor monitor;

        /**
         * True only if the event code appears in the annotation's list: with the default {0, 1}
         * every event matches, and an empty list matches none.
         */
        public boolean support(int type) {
            if (this.monitor == null) return false;
            int[] arr = this.monitor.monitorType();
            if (arr == null || arr.length == 0) return false;
            for (int res : arr) {
                if (res == type) return true;
            }
            return false;
        }
    }

    /**
     * 用来监听网络可用性变化（断开、连接）
     */
    private class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
        /**
         * 网络可用时回调
         */
        @Override
        public void onAvailable(Network network) {
            // Availability, loss and unavailability all send event code 0; listeners learn the new
            // state from the snapshot, not from which callback fired.
            super.onAvailable(network);
            notifyData(0);
        }

        /**
         * Losing, capability, link and blocked-status changes only call super and notify no
         * listener.
         */
        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
        }

        /**
         * 网络断开时回调
         */
        @Override
        public void onLost(Network network) {
            super.onLost(network);
            notifyData(0);
        }

        /**
         * 网络不可用时回调
         */
        @Override
        public void onUnavailable() {
            super.onUnavailable();
            notifyData(0);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }

        @Override
        public void onBlockedStatusChanged(Network network, boolean blocked) {
            super.onBlockedStatusChanged(network, blocked);
        }
    }
}
