/*
 * Persists app settings and session data in two MMKV stores kept under the app's files directory:
 * a "system" store for device-wide values and an "app" store for the logged-in user's data.
 * Callers reach both through the lazily created singleton. Its constructor initializes MMKV before
 * opening either store, so getInstance must run before any read or write. Objects such as the user
 * and the IM key are stored as JSON strings and parsed back on read. clearUserData empties only
 * the "app" store and leaves everything in "system" in place.
 */
package com.solbenix.baselibs.cache;

import com.solbenix.baselibs.entity.IMKeyEntity;
import com.solbenix.baselibs.http.RetrofitManager;
import com.solbenix.baselibs.entity.UserIdentityBean;
import com.solbenix.baselibs.utils.FileUtils;
import com.solbenix.baselibs.utils.ParseUtils;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.Utils;
import com.tencent.mmkv.MMKV;

public class CacheHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile CacheHelper cacheHelper;
    private MMKV systemKv;
    private MMKV userKv;


    private final String KEY_LOGIN = "login";
    private final String KEY_ROLE = "role";
    private final String KEY_TOKEN = "token";
    private final String KEY_USER = "user";
    private final String KEY_UUID = "uuid";
    private final String KEY_SPLASH = "splash";
    private final String KEY_USERNAME = "username";
    private final String KEY_VIP_INVITE = "vip_invite";
    private final String KEY_DISCLAIMER = "disclaimer";
    private final String KEY_USER_ARRAY = "userArray";
    private final String KEY_AGREEMENT = "user_agreement";
    private final String KEY_CART = "cart";
    private final String KEY_TASK_CART = "task_cart_v2";
    private final String KEY_STORAGE = "storage";
    private final String KEY_TEMPORARY = "temporary";
    private final String KEY_HOST = "api_internal";
    private final String KEY_IM = "im";
    private final String KEY_LOGO = "logo";
    private final String KEY_BOOKING = "booking";


    private CacheHelper() {
        // userKv is still null here because neither store has been assigned yet, so MMKV is always
        // initialized with the files directory plus "/mmkv" as its root, and that directory is
        // created first if absent.
        if (userKv == null) {
            StringBuilder path = new StringBuilder(Utils.getContext().getFilesDir().getAbsolutePath());
            path.append("/mmkv");
            FileUtils.ensureDir(path.toString());
            MMKV.initialize(path.toString());
        }
        // The two store IDs separate data that survives clearUserData ("system") from data it
        // wipes ("app").
        systemKv = MMKV.mmkvWithID("system");
        userKv = MMKV.mmkvWithID("app");
    }

    public static CacheHelper getInstance() {
        if (cacheHelper == null) {
            synchronized (CacheHelper.class) {
                if (cacheHelper == null) {
                    cacheHelper = new CacheHelper();
                }
            }
        }
        return cacheHelper;
    }

    public String getToken() {
        return userKv.decodeString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        if (userKv == null) {
            return;
        }
        userKv.encode(KEY_TOKEN, token);
    }

    public String getHomeBooking(String key) {
        // The caller's key is used directly in the system store, and a missing key reads as an
        // empty string.
        return systemKv.decodeString(key, "");
    }

    public void setHomeBooking(String key, String date) {
        if (systemKv == null) {
            return;
        }
        systemKv.encode(key, date);
    }

    public boolean getLogin() {
        return userKv.decodeBool(KEY_LOGIN, false);
    }

    public void setRole(String RoleType) {
        if (userKv == null) {
            return;
        }
        userKv.encode(KEY_ROLE, RoleType);
    }

    public String getRole() {
        return userKv.decodeString(KEY_ROLE, "");
    }

    public void setLogin(boolean login) {
        if (userKv == null) {
            return;
        }
        userKv.encode(KEY_LOGIN, login);
    }

    public UserIdentityBean getUser() {
        String json = userKv.decodeString(KEY_USER, "");
        // An empty stored string, the default when nothing was saved or after clearUserData,
        // yields null instead of a parse attempt.
        return !StringUtils.isEmpty(json) ? ParseUtils.fromJson(json, UserIdentityBean.class) : null;
    }

    public void setUser(UserIdentityBean user) {
        // A null user is ignored rather than written, so the previously stored user stays until
        // clearUserData runs.
        if (userKv == null || user == null) {
            return;
        }
        userKv.encode(KEY_USER, ParseUtils.toJson(user));
    }

    public String getCacheCart() {
        return userKv.decodeString(KEY_CART, "");
    }

    public void saveCacheCart(String cart) {
        if (userKv == null) {
            return;
        }
        userKv.encode(KEY_CART, cart);
    }

    public String getTaskCart() {
        return userKv.decodeString(KEY_TASK_CART, "");
    }

    public void saveTaskCart(String cart) {
        if (userKv == null) {
            return;
        }
        userKv.encode(KEY_TASK_CART, cart);
    }

    public void saveLocalStorage(String storage) {
        if (userKv == null) {
            return;
        }
        // Input that StringUtils.isEmpty reports as empty is written as an empty string, which
        // getLocalStorage cannot tell apart from never having saved anything.
        if (StringUtils.isEmpty(storage)) {
            userKv.encode(KEY_STORAGE, "");
        } else {
            userKv.encode(KEY_STORAGE, storage);
        }

    }

    public String getLocalStorage() {
        return userKv.decodeString(KEY_STORAGE, "");
    }

    public void saveTemporaryCart(String cart) {
        if (userKv == null) {
            return;
        }
        if (StringUtils.isEmpty(cart)) {
            userKv.encode(KEY_TEMPORARY, "");
        } else {
            userKv.encode(KEY_TEMPORARY, cart);
        }
    }

    public String getTemporaryCart() {
        return userKv.decodeString(KEY_TEMPORARY, "");
    }

    public boolean isShowAgreement() {
        // Kept as an int with default 1, so the agreement shows until setShowAgreement(false)
        // stores 0; after clearUserData it shows again.
        return userKv.decodeInt(KEY_AGREEMENT, 1) == 1;
    }

    public void setShowAgreement(boolean agreement) {
        if (userKv == null) {
            return;
        }
        userKv.encode(KEY_AGREEMENT, agreement ? 1 : 0);
    }

    public String getApiHost() {
        // Falls back to RetrofitManager.baseUrl() whenever no host has been stored, including
        // after clearUserData removes it.
        return userKv.decodeString(KEY_HOST, RetrofitManager.baseUrl());
    }

    public void setApiHost(String apiHost) {
        if (userKv == null) {
            return;
        }
        userKv.encode(KEY_HOST, apiHost);
    }

    public void saveIMKey(IMKeyEntity key) {
        if (userKv == null || key == null) {
            return;
        }
        userKv.encode(KEY_IM, ParseUtils.toJson(key));
    }

    public IMKeyEntity getIMKey() {
        String json = userKv.decodeString(KEY_IM, "");
        return !StringUtils.isEmpty(json) ? ParseUtils.fromJson(json, IMKeyEntity.class) : null;
    }


    /**
     * 用户注销清除缓存
     */
    public void clearUserData() {
        // Clears the in-memory copy and the stored contents of the "app" store, so token, login
        // flag, role, user, carts, storage, IM key, agreement flag and API host all revert to
        // their read defaults.
        if (userKv != null) {
            userKv.clearMemoryCache();
            userKv.clearAll();
        }
    }

    public String getCacheUserArray() {
        return systemKv.decodeString(KEY_USER_ARRAY, "");
    }

    public void saveToCacheUserArray(String userArray) {
        if (systemKv == null) {
            return;
        }
        systemKv.encode(KEY_USER_ARRAY, userArray);
    }

    public boolean isSeenDisclaimer() {
        return systemKv.decodeBool(KEY_DISCLAIMER, false);
    }

    public void setSeenDisclaimer(boolean disclaimer) {
        if (systemKv == null) {
            return;
        }
        systemKv.encode(KEY_DISCLAIMER, disclaimer);
    }

    public void saveSearchHistory(String historyName, String json) {
        if (systemKv == null) {
            return;
        }
        // historyName is used as-is as the key, so each distinct name keeps its own history string
        // in the system store.
        systemKv.encode(historyName, json);
    }

    public String getSearchHistory(String historyName) {
        return systemKv.decodeString(historyName, "");
    }

    public String getUUID() {
        return systemKv.decodeString(KEY_UUID, "");
    }

    public void setUUID(String uuid) {
        if (systemKv == null) {
            return;
        }
        systemKv.encode(KEY_UUID, uuid);
    }


    public void setRegistrationId(String s) {
        if (systemKv == null) {
            return;
        }
        // Stored under a literal key in the system store, so it survives clearUserData like the
        // UUID.
        systemKv.encode("registrationId", s);
    }

    public String getRegistrationId() {
        return systemKv.decodeString("registrationId", "");
    }

    public String getSplashUrl() {
        return systemKv.decodeString(KEY_SPLASH, "");
    }

    public void setSplashUrl(String url) {
        if (systemKv == null) {
            return;
        }
        systemKv.encode(KEY_SPLASH, url);
    }

    public String getUsername(String mPhone) {
        // The key is the phone appended to "username", e.g. phone "123" gives "username123", so
        // one name is kept per phone number.
        return systemKv.decodeString(KEY_USERNAME + mPhone, "");
    }

    public void setUsername(String mPhone, String mUserName) {
        if (systemKv == null) {
            return;
        }
        systemKv.encode(KEY_USERNAME + mPhone, mUserName);
    }

    public boolean getVipInvite(String userId) {
        // Uses the same prefix scheme with the user id, e.g. "42" gives "vip_invite42"; no default
        // is passed, so an unset key reads as MMKV's false.
        return systemKv.decodeBool(KEY_VIP_INVITE + userId);
    }

    public void setVipInvite(String userId, boolean sign) {
        if (systemKv == null) {
            return;
        }
        systemKv.encode(KEY_VIP_INVITE + userId, sign);
    }

}
