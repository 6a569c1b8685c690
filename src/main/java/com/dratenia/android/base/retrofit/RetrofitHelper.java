/*
 * Builds Retrofit service proxies from one shared Retrofit instance with 15-second OkHttp
 * timeouts, Gson conversion and RxJava2 call adapters, which let service methods return the
 * Flowable types that BasePresenter.addSubscriber takes.
 */
package com.dratenia.android.base.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The base URL is the system property dratenia.api.url; a changed value builds a new Retrofit.
 */
public class RetrofitHelper {
    private static final String DEFAULT_URL = "http://127.0.0.1:8080/";
    private static Retrofit retrofit;
    private static String baseUrl;

    public static <T> T createApi(Class<T> clazz) {
        // Each call makes a new proxy; the Retrofit behind it is shared.
        return getRetrofit().create(clazz);
    }

    /**
     * synchronized so concurrent callers cannot build two instances or see baseUrl and retrofit
     * out of step.
     */
    private static synchronized Retrofit getRetrofit() {
        // Retrofit requires this URL to end in a slash.
        String url = System.getProperty("dratenia.api.url", DEFAULT_URL);
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
