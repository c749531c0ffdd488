/*
 * Dagger module that assembles the network stack. The base URL and the OkHttpClient feed the
 * Retrofit instance, and Retrofit plus a connection monitor and toast helper feed ApiClient. The
 * OkHttpClient has the logging and header interceptors and, when its directory is usable, a 10 MB
 * disk cache. That cache is held in a static field so every client built shares one Cache.
 * Retrofit gets a copy of the client with one more interceptor. It redirects requests whose URL
 * starts with the address used at build time to whatever address ApiEndpoints holds when the
 * request runs.
 */
package com.zalvelin.android.e.a;

import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.e.HeaderInterceptor;
import com.zalvelin.android.e.LoggingInterceptorFactory;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;

import java.io.File;

import dagger.Module;
import dagger.Provides;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * Static and created lazily under the class lock, so clients from repeated provider calls
     * share a single Cache for the okhttp_cache directory.
     */
    private static Cache sharedHttpCache;

    @Provides
    ApiEndpoints provideBaseUrl() {
        // Returns a new ApiEndpoints on each call, starting from this fixed address.
        return new ApiEndpoints("https://api-prod.example/api/v2/");
    }

    @Provides
    ApiClient provideApiService(Retrofit retrofit, ConnectionMonitor connectionMonitor, ToastUtils toastUtils) {
        return new ApiClient(retrofit, connectionMonitor, toastUtils);
    }

    @Provides
    Retrofit provideRetrofit(ApiEndpoints apiEndpoints, OkHttpClient okHttpClient) {
        // The debug panel applies its saved server address to apiEndpoints after this is built:
        // requests follow the address that apiEndpoints holds when they are made.
        final String builtBase = apiEndpoints.getApiBaseUrl();
        // newBuilder keeps the injected client's settings and adds this interceptor last. It
        // therefore runs after logging and headers, so the log shows the URL from before the
        // rewrite.
        okHttpClient = okHttpClient.newBuilder().addInterceptor(chain -> {
            okhttp3.Request request = chain.request();
            String url = request.url().toString(), current = apiEndpoints.getApiBaseUrl();
            if (!current.equals(builtBase) && url.startsWith(builtBase))
                request = request.newBuilder().url(current + url.substring(builtBase.length())).build();
            return chain.proceed(request);
        }).build();
        // Retrofit is fixed to the address read here. Later address changes are handled only by
        // the interceptor above.
        return new Retrofit.Builder()
                .baseUrl(apiEndpoints.getApiBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .client(okHttpClient) // Use our tailored OkHttpClient
                .build();

    }

    @Provides
    OkHttpClient provideOkHttpClient(Context context, HeaderInterceptor headerInterceptor,
                                     LoggingInterceptorFactory loggingInterceptorFactory) {

        // Define our timeout when no data is read from server for the connection.
        long connectionTimeout = 5;

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(connectionTimeout, ApiClient.retryDelayUnit)
                .readTimeout(connectionTimeout, ApiClient.retryDelayUnit)
                .addInterceptor(loggingInterceptorFactory.createInterceptor())
                .addInterceptor(headerInterceptor.interceptor());

        File httpCacheDirectory = new File(context.getCacheDir(), "okhttp_cache");

        // If the directory neither exists nor can be made, the client is built without a cache
        // rather than failing.
        if (httpCacheDirectory.isDirectory() || httpCacheDirectory.mkdirs()) {
            // 10 MB size
            int cacheSize = 10 * 1024 * 1024;

            // The lock makes the null check and the creation atomic, so concurrent calls cannot
            // create two caches.
            synchronized (NetworkModule.class) {
                if (sharedHttpCache == null) {
                    sharedHttpCache = new Cache(httpCacheDirectory, cacheSize);
                }
                okHttpClientBuilder.cache(sharedHttpCache);
            }
        }

        return okHttpClientBuilder.build();
    }

    @Provides
    LoggingInterceptorFactory provideLoggingInterceptorFactory() {
        // false means the interceptor from this factory logs nothing.
        return new LoggingInterceptorFactory(false);
    }

    @Provides
    HeaderInterceptor provideHeaderInterceptor(Context context, AuthSessionStore authManager) {
        // "2.0" becomes the API header and the last argument becomes the appid header on every
        // request.
        return new HeaderInterceptor(context, authManager, "2.0", "YOUR_APP_ID");
    }
}
