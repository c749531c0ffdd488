package com.zalvelin.backend;

import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.storage.LocalStorage;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Starts the backend stand-in on the loopback address and builds Retrofit the way the app does,
 * its base URL coming from the debug panel's saved "Server url" setting.
 */
public class BackendRule extends ExternalResource {

    /** Where the debug panel's InputAction keeps the server address: its section and title. */
    private static final String PANEL_SECTION = "is panel initialized";
    private static final String SERVER_URL_TITLE = "Server url. Don't forget to clear the app before changing the server!";

    private BackendServer server;
    private Retrofit retrofit;

    @Override
    protected void before() throws IOException {
        server = BackendServer.start(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication());
        storage.putString(PANEL_SECTION, SERVER_URL_TITLE, server.apiBaseUrl());

        // NetworkModule.provideBaseUrl, then DebugPanelManager.applyServerChooser with the saved value
        ApiEndpoints endpoints = new ApiEndpoints("https://api-prod.example/api/v2/");
        endpoints.setApiBaseUrl(storage.getStringOrDefault(PANEL_SECTION, SERVER_URL_TITLE, ""));
        // NetworkModule.provideRetrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(endpoints.getApiBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .client(new OkHttpClient())
                .build();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public <T> T create(Class<T> api) {
        return retrofit.create(api);
    }

    public BackendServer server() {
        return server;
    }
}
