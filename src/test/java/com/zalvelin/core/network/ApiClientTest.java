/*
 * Checks ApiClient's retry handling against a local HTTP server whose /ping handler answers each
 * request with a scripted status code and counts the requests. Each test sets answers, wraps one
 * ping call in withRetry, runs the main looper until the observer gets a value or an error, then
 * checks the outcome and the request count. Server errors are expected to be retried until success
 * or until three requests have failed; a 404 fails at once with a toast. A failure while the
 * shadow network is disconnected waits for a connectivity broadcast before it is retried.
 */
package com.zalvelin.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FirebaseTracker;
import com.zalvelin.core.analytics.YandexTracker;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * One GET on the server's /ping context; the body comes back as a raw ResponseBody because no
     * converter is added to the Retrofit builder.
     */
    interface Api {
        @GET("ping")
        Observable<ResponseBody> ping();
    }

    /**
     * Read by the assertions to prove how many tries the retry logic made; atomic because the
     * handler runs on the server's dispatcher thread, not the test thread.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /** Status codes the server answers with, one per request; the last one repeats. */
    private volatile int[] answers;
    private HttpServer server;
    private Application app;
    private ApiClient client;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the base URL;
        // backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ping", exchange -> {
            // The zero-based index of this request; clamping it to the last entry makes the final
            // code repeat, so answers {500} gives 500 to requests 0, 1, 2 and on.
            int n = requests.getAndIncrement();
            int code = answers[Math.min(n, answers.length - 1)];
            // The body names the request index, so each reply is distinct even when the status
            // repeats.
            byte[] body = ("{\"n\":" + n + "}").getBytes(StandardCharsets.UTF_8);
            // The length must be sent before the body is written; the scripted status applies even
            // though a JSON body follows.
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        app = RuntimeEnvironment.getApplication();
        // createAsync runs each call on OkHttp's own threads, so results arrive off the test
        // thread and every test has to wait for them.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://localhost:" + server.getAddress().getPort() + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
        AnalyticsHub analytics = new AnalyticsHub(new FirebaseTracker(), new YandexTracker());
        analytics.init(app, false); // as VyngApplication does
        ConnectionMonitor monitor = new ConnectionMonitor(app, analytics);
        client = new ApiClient(retrofit, monitor, new ToastUtils(app));
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void serverErrorsAreRetriedUntilTheRequestSucceeds() {
        // Requests 0 and 1 get 500 and 502 and request 2 gets 200, so success takes exactly three
        // requests.
        answers = new int[]{500, 502, 200};
        TestObserver<ResponseBody> observer = client.withRetry(client.createService(Api.class).ping()).test();

        awaitTerminalOrValue(observer);
        // The value can arrive before onComplete, so the test waits for the terminal event too.
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        observer.assertNoErrors().assertValueCount(1).assertComplete();
        assertEquals(3, requests.get());
    }

    @Test
    public void afterThreeFailuresTheErrorKeepsTheHttpCause() {
        // The single 500 repeats for every request, so retries run out and the error must wrap the
        // last HttpException.
        answers = new int[]{500};
        TestObserver<ResponseBody> observer = client.withRetry(client.createService(Api.class).ping()).test();

        awaitTerminalOrValue(observer);
        observer.assertError(e -> "Max retry count reached".equals(e.getMessage())
                && e.getCause() instanceof HttpException && ((HttpException) e.getCause()).code() == 500);
        assertEquals(3, requests.get());
    }

    @Test
    public void notFoundIsNotRetriedAndShowsItsMessage() {
        // If the 404 were retried the second request would get 200 and a value would appear; a
        // count of one shows it was not.
        answers = new int[]{404, 200};
        TestObserver<ResponseBody> observer = client.withRetry(client.createService(Api.class).ping()).test();

        awaitTerminalOrValue(observer);
        observer.assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 404);
        assertEquals(1, requests.get());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(app.getString(com.zalvelin.core.R.string.error_404), toast.getText().toString());
    }

    @Test
    public void aFailureWhileOfflineIsRetriedWhenTheConnectionComesBack() throws InterruptedException {
        // The active network is saved so the same object can be restored later in the test.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        answers = new int[]{500, 200};
        TestObserver<ResponseBody> observer = client.withRetry(client.createService(Api.class).ping()).test();

        // The looper runs for 2.5 seconds to give a retry time to happen; the count staying at 1
        // shows the retry waits for connectivity.
        long until = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("no retry while offline", 1, requests.get());
        observer.assertNoValues().assertNoErrors();

        shadowOf(cm).setActiveNetworkInfo(wifi);
        // The connectivity broadcast is what the connection monitor has to hear before the held
        // retry goes ahead.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitTerminalOrValue(observer);
        observer.assertNoErrors().assertValueCount(1);
        assertEquals(2, requests.get());
    }

    /** Runs the main looper, where ApiClient delivers, until the observer got a value or ended. */
    private static void awaitTerminalOrValue(TestObserver<?> observer) {
        // A 15-second deadline keeps a missing answer from hanging the test; the assertion below
        // reports it instead.
        long until = System.currentTimeMillis() + 15_000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up waiting; the final assertion is then
                // skipped.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One more run delivers whatever was queued after the loop ended, such as an onComplete
        // following the value.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer in time", observer.valueCount() > 0 || observer.errorCount() > 0);
    }
}
