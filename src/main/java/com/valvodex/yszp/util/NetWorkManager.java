/*
 * Builds three Retrofit instances with the same OkHttp settings (10-second connect, read and write
 * timeouts) and lazily creates an APIService for each. init must run before any getApiService
 * method, because those methods call create on the Retrofit fields that init sets. The host method
 * lets the yszp.server system property replace every base URL.
 */
package com.valvodex.yszp.util;

import com.valvodex.yszp.interfaces.APIService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class NetWorkManager {


    /**
     * Singleton holder, created on the first getInstance call with double-checked locking.
     */
    private static NetWorkManager mInstance;

    private static Retrofit retrofit, retrofit2,retrofit3;
    /**
     * Each service is created on first access and cached here for later calls.
     */
    private static volatile APIService apiService, apiService2,apiService3;


    public static NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;

    }

    public void init() {
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        client.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .client(client.build())
                .baseUrl(host("https://api.jobs.example/"))
                .build();

        // client.build() is called once per Retrofit, so each one gets its own OkHttpClient built
        // from the same builder settings.
        retrofit2 = new Retrofit.Builder().client(client.build())
                .baseUrl(host("https://user.backend.example/"))
                .build();
        retrofit3 = new Retrofit.Builder().client(client.build())
                .baseUrl(host("https://user.backend.example/"))
                .build();


    }


    /** The server named by the system property yszp.server (e.g. http://127.0.0.1:8080/) in place of a default host, if set. */
    public static String host(String defaultHost) {
        String s = System.getProperty("yszp.server");
        // A missing or empty property returns the default. Otherwise a trailing slash is added
        // when absent, so "srv" becomes "srv/", since Retrofit requires base URLs to end in "/".
        return s == null || s.isEmpty() ? defaultHost : s.endsWith("/") ? s : s + "/";
    }

    /**
     * Serves the first Retrofit; apiService2 and apiService3 below map to retrofit2 and retrofit3
     * in the same way.
     */
    public static APIService getApiService() {
        if (apiService == null) {
            synchronized (APIService.class) {
                apiService = retrofit.create(APIService.class);
            }
        }
        return apiService;
    }


    public static APIService getApiService2() {
        if (apiService2 == null) {
            synchronized (APIService.class) {
                apiService2 = retrofit2.create(APIService.class);
            }
        }
        return apiService2;
    }


    public static APIService getApiService3() {
        if (apiService3 == null) {
            synchronized (APIService.class) {
                apiService3 = retrofit3.create(APIService.class);
            }
        }
        return apiService3;
    }

}
