/*
 * Fills both stores of CacheHelper, calls clearUserData, and checks which values survive.
 */
package com.solbenix.baselibs.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbenix.baselibs.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CacheHelper's two stores: a logout clears the user's, the device's stays. */
@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    @Test
    public void logoutClearsTheUserStoreOnly() {
        // Utils gets the Robolectric application before the cache is first fetched.
        Utils.init(RuntimeEnvironment.getApplication());
        // The API setting comes from this system property, set before getInstance; the host set
        // below is an override that clearUserData drops, so getApiHost returns this value again.
        System.setProperty("store.api.url", "http://127.0.0.1:9/");
        CacheHelper cache = CacheHelper.getInstance();
        cache.setSeenDisclaimer(true);
        cache.setUUID("device-1");
        cache.setLogin(true);
        cache.setToken("t1");
        cache.setApiHost("http://other.example/");

        cache.clearUserData();

        assertFalse(cache.getLogin());
        assertEquals("", cache.getToken());
        assertEquals("uploads go to the API setting", "http://127.0.0.1:9/", cache.getApiHost());
        assertTrue(cache.isSeenDisclaimer());
        assertEquals("device-1", cache.getUUID());
    }
}
