/*
 * Hands out one lazily created ApiService built through RetrofitManager.
 */
package com.solbenix.store.api;

import com.solbenix.baselibs.http.RetrofitManager;

/**
 * 接口入口：presenter 通过 Api.getApiService() 拿到 Retrofit 生成的 ApiService
 */
public class Api {

    private static volatile ApiService apiService;

    private Api() {
    }

    public static ApiService getApiService() {
        // Double-checked locking on a volatile field: the first caller creates the service and
        // later calls return that same instance without locking.
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    apiService = RetrofitManager.getInstance().create(ApiService.class);
                }
            }
        }
        return apiService;
    }
}
