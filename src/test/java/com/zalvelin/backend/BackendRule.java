package com.zalvelin.backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;
import com.zalvelin.android.MainActivity;
import com.zalvelin.android.auth.model.PhoneVerificationApi;
import com.zalvelin.android.auth.model.dto.AuthStatusDto;
import com.zalvelin.android.auth.model.dto.PhoneVerifyDto;
import com.zalvelin.android.auth.model.dto.RequestCodeDto;
import com.zalvelin.android.e.a.BaseUrlFactory;
import com.zalvelin.android.e.a.NetworkModule;
import com.zalvelin.android.e.a.RetrofitFactory;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.storage.LocalStorage;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import timber.log.Timber;

/**
 * Starts the backend stand-in on the loopback address and builds the app's Retrofit (NetworkModule)
 * with its base URL from the debug panel's saved "Server url" setting.
 */
public class BackendRule extends ExternalResource {

    /** Where the debug panel's InputAction keeps the server address: its section and title. */
    private static final String PANEL_SECTION = "is panel initialized";
    /**
     * PANEL_SECTION and this title must match the debug panel's keys exactly, since the app reads
     * the address under the same pair.
     */
    private static final String SERVER_URL_TITLE = "Server url. Don't forget to clear the app before changing the server!";

    private BackendServer server;
    private Retrofit retrofit;

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system pick a free port; apiBaseUrl carries the chosen one.
        server = BackendServer.start(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication());
        // Saved before the app starts, so the debug panel it creates applies this address too.
        storage.putString(PANEL_SECTION, SERVER_URL_TITLE, server.apiBaseUrl());

        // The app's network module gives the default address; the saved setting replaces it, as
        // DebugPanelManager.applyServerChooser does.
        NetworkModule network = new NetworkModule();
        ApiEndpoints endpoints = BaseUrlFactory.provideBaseUrl(network);
        // Read back from storage rather than taken from the server, so the test's Retrofit gets
        // its address the way the app does.
        endpoints.setApiBaseUrl(storage.getStringOrDefault(PANEL_SECTION, SERVER_URL_TITLE, ""));
        retrofit = RetrofitFactory.provideRetrofit(network, endpoints, new OkHttpClient());
    }

    @Override
    protected void after() {
        // ExternalResource calls after() even when the test fails, so the port is always released.
        server.stop();
    }

    /** The program's start; the debug panel it creates applies the saved server address. */
    public static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs a job service now through the app's job dispatcher. */
    public static void runJob(Class<? extends JobService> service) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(RuntimeEnvironment.getApplication()));
        dispatcher.b(dispatcher.newJobBuilder().setService(service).setTag(service.getSimpleName())
                .setTrigger(Trigger.NOW).build());
        // Only the main looper's queued work runs here; work the job hands to other threads may
        // still be pending when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 50 ms, about 15 seconds, before the assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Evaluated once more, so a condition first met during the last sleep still passes.
        assertTrue(done.getAsBoolean());
    }

    /** A verified user (token, phone and id) in the app's storage. */
    public static void signedIn() {
        // commit writes synchronously, so the stored session is there before the app reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("vyng_storage_file", Context.MODE_PRIVATE).edit()
                .putString("AUTH_STORAGETOKEN", "token").putString("AUTH_STORAGEPHONE_NUMBER", "+16505550100")
                .putString("AUTH_STORAGEUSER_ID", "me").commit();
    }

    /** What the app logs from now on: every message, or only the analytics stand-ins' ("Analytics", "Metrica"). */
    public static List<String> logged(boolean analyticsOnly) {
        // Jobs log from their own threads while a test reads the lines.
        List<String> lines = new CopyOnWriteArrayList<>();
        // Timber trees are global: this one gets every later log call from any thread until it is
        // removed.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (!analyticsOnly || "Analytics".equals(tag) || "Metrica".equals(tag)) lines.add(message);
            }
        });
        return lines;
    }

    /** The number asks for a code and sends back the one the server handed out: its session. */
    public PhoneVerifyDto signIn(String phone) {
        PhoneVerificationApi auth = create(PhoneVerificationApi.class);
        auth.requestAuthCode(new RequestCodeDto(phone, "en", "device-1", "TWILIO")).blockingGet();
        // The code is the one the server recorded for this number, so requestAuthCode must come
        // first.
        return auth.submitAuthCode(new AuthStatusDto(phone, "device-1", server.codeSentTo(phone))).blockingGet();
    }

    public <T> T create(Class<T> api) {
        // Every API built here uses the base URL set in before(), so it only works inside a test.
        return retrofit.create(api);
    }

    public BackendServer server() {
        return server;
    }
}
