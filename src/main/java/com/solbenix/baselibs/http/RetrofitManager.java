package com.solbenix.baselibs.http;

import android.text.TextUtils;

import com.solbenix.baselibs.cache.CacheHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance of the app. The API host is BASE_URL unless the system property
 * "store.api.url" names another one (e.g. a local test server). Every request carries the saved
 * login token; error statuses become ApiException through HttpCodeHandler.
 */
public class RetrofitManager {

    private static final String BASE_URL = "https://api.store.example/";
    private static final String KEY_BASE_URL = "store.api.url";

    private static volatile RetrofitManager instance;

    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new HttpCodeInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /** The API host, with its trailing slash: the one setting that requests and uploads use. */
    public static String baseUrl() {
        return System.getProperty(KEY_BASE_URL, BASE_URL);
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Adds "Authorization: Bearer <token>" once the user has logged in.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = CacheHelper.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder()
                    .header("Authorization", "Bearer " + token)
                    .build());
        }
    }

    /**
     * Throws an ApiException carrying the body text for the statuses HttpCodeHandler intercepts,
     * so that ApiObserver/ProgressObserver can react to them (401/403 parse the body as
     * ErrorResponse). 200 is in that list too but is a normal answer here, so it passes.
     */
    private static class HttpCodeInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            int code = response.code();
            if (code != ApiException.ERROR.CODE_200 && ApiException.intercept(code)) {
                ResponseBody body = response.body();
                String message = body == null ? "" : body.string();
                HttpCodeHandler.handle(response, message);
            }
            return response;
        }
    }
}
