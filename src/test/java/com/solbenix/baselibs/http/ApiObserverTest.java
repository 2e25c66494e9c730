/*
 * Drives ApiObserver directly with parsed BaseResponse objects and ApiException errors, recording
 * what reaches the listener. setUp swaps the Rx io and main schedulers for trampoline so the 401
 * handling runs inline, and tearDown resets them. The tests cover success versus error codes, the
 * session wipe on 401 that sends nothing to onError, and the length limit on server messages with
 * its code 2550 exception.
 */
package com.solbenix.baselibs.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.utils.Utils;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {

    /**
     * What the listener's onNext and onError were handed, in order; each test reads them after
     * calling the observer.
     */
    private final List<BaseResponse<String>> results = new ArrayList<>();
    private final List<ApiException> errors = new ArrayList<>();
    private ApiObserver<BaseResponse<String>> observer;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // The login jump after 401 runs its Rx chain synchronously; ARouter is not set up in a unit
        // test, so the navigation error it raises at the end is dropped.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Main-thread work also runs inline, so the assertions see its effects as soon as the call
        // returns.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(e -> { });
        observer = new ApiObserver<>(new OnResponseListener<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> result) {
                results.add(result);
            }

            @Override
            public void onError(ApiException error) {
                errors.add(error);
            }
        });
    }

    @After
    public void tearDown() {
        // Undoes the scheduler and error hooks so they do not carry over into later tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Parses through Gson with a TypeToken so data is typed as String; fields absent from the JSON
     * stay unset.
     */
    private static BaseResponse<String> response(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() { }.getType());
    }

    @Test
    public void successCodeReachesOnNextAndOtherCodesOnError() {
        // The string code "0000" goes to onNext, and the same object must be the only entry in
        // results.
        BaseResponse<String> ok = response("{\"code\":\"0000\",\"message\":\"ok\",\"data\":\"x\",\"total\":\"3\"}");
        observer.onNext(ok);
        assertEquals(Collections.singletonList(ok), results);
        assertTrue(errors.isEmpty());

        observer.onNext(response("{\"code\":\"1001\",\"message\":\"验证码错误\"}"));
        assertEquals(1, results.size());
        assertEquals(1, errors.size());
        // The string code "1001" comes back as the int error code, with the server's message kept
        // as is.
        assertEquals(1001, errors.get(0).getErrorCode());
        assertEquals("验证码错误", errors.get(0).getMessage());
    }

    @Test
    public void unauthorizedApiExceptionClearsTheSession() {
        CacheHelper cache = CacheHelper.getInstance();
        cache.setLogin(true);
        cache.setToken("t1");
        cache.setRole("store_owner");

        // What RetrofitManager's interceptor makes of an HTTP 401: the body JSON as message.
        observer.onError(new ApiException("{\"message\":\"登录已失效\"}", 401));

        assertFalse(cache.getLogin());
        assertEquals("", cache.getToken());
        assertEquals("", cache.getRole());
        // The screen gets no onError; the login page opens instead.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void overLongServerMessagesGiveWayToTheGenericTextButCode2550PassesThem() {
        // Fifty-one copies of one character: a NUL-filled array of 51 chars with every NUL
        // replaced.
        String longMessage = new String(new char[51]).replace('\0', '长');
        observer.onNext(response("{\"code\":\"1001\",\"message\":\"" + longMessage + "\"}"));
        // One character shorter, 50 in all, is let through, so the cut-off lies above 50.
        observer.onNext(response("{\"code\":\"1001\",\"message\":\"" + longMessage.substring(1) + "\"}"));
        // Code 2550 keeps even the 51-character message.
        observer.onNext(response("{\"code\":\"2550\",\"message\":\"" + longMessage + "\"}"));

        assertEquals(3, errors.size());
        assertEquals("系统维护中", errors.get(0).getMessage());
        assertEquals(longMessage.substring(1), errors.get(1).getMessage());
        assertEquals(longMessage, errors.get(2).getMessage());
    }
}
