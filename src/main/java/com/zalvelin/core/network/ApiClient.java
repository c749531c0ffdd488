/*
 * Wraps Observables built from Retrofit services so failed requests are re-run and results arrive
 * on the Android main thread. withRetry subscribes the source inside Observable.create, and errors
 * go to handleError. For HTTP 401, 403 or 404, handleError ends at once with a toast. While a
 * connection exists and fewer than three attempts were made, it re-runs the request through
 * singleRequest and subscribeRequest. Without a connection, it waits for the connection monitor to
 * report a usable link and then re-runs. Each re-run nests another withRetry around the same
 * source, and all nesting levels share one attempt counter for that source in retryCounts.
 */
package com.zalvelin.core.network;

import android.text.TextUtils;

import com.zalvelin.core.R;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;

import okio.Buffer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;

import timber.log.Timber;

public class ApiClient {

    public static final TimeUnit retryDelayUnit = TimeUnit.SECONDS;
    private Retrofit retrofit;
    private ConnectionMonitor connectivity;
    private ToastUtils messenger;
    private ObservableTransformer cachedTransformer;
    /**
     * Attempt counter per source Observable instance, shared by the outer withRetry and every
     * nested retry of that same instance. An entry is removed on success, on the final failure,
     * and when a subscription is disposed.
     */
    private Map<Object, Integer> retryCounts = new HashMap<>();

    public ApiClient(Retrofit retrofit, ConnectionMonitor connectivity, ToastUtils messenger) {
        this.retrofit = retrofit;
        this.connectivity = connectivity;
        this.messenger = messenger;
    }

    /**
     * Renders a request body for logging. A null body yields "NULL". Otherwise the body is written
     * into an in-memory okio Buffer and read back as UTF-8 text. An IOException while writing
     * yields a fixed placeholder instead of propagating.
     */
    private static String bodyToString(final RequestBody request) {
        if (request == null) return "NULL";

        try {
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "Can't read body";
        }
    }

    /**
     * Builds an implementation of the given service interface from the injected Retrofit instance.
     */
    public <T> T createService(final Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * Each subscription to the returned Observable subscribes the source through
     * subscribeWithRetry and delivers every signal on the main thread. The cast back to T is
     * unchecked.
     */
    public <T extends Observable> T withRetry(final T observable) {
        return (T) Observable.create(e -> subscribeWithRetry(observable, e)).compose(mainThreadTransformer());
    }

    /**
     * Links one downstream emitter to one subscription of the source. Values pass straight
     * through, and completion is forwarded only while the emitter is live. Errors go to
     * handleError together with two fresh composites: requestDisposable holds retry subscriptions
     * and retryDisposable holds the wait for a connection.
     */
    private void subscribeWithRetry(final Observable observable, final ObservableEmitter e) throws Exception {
        final io.reactivex.disposables.CompositeDisposable requestDisposable = new io.reactivex.disposables.CompositeDisposable();
        final io.reactivex.disposables.CompositeDisposable retryDisposable = new io.reactivex.disposables.CompositeDisposable();

        // Disposing the emitter disposes the source subscription and, through disposeRequest, any
        // pending retry or connection wait. It also clears this source's attempt count.
        e.setDisposable(new io.reactivex.disposables.CompositeDisposable(observable.subscribe(value -> e.onNext(value),
                err -> handleError(e, observable, requestDisposable, retryDisposable, err),
                () -> completeIfActive(e)),
                io.reactivex.disposables.Disposables.fromAction(() -> disposeRequest(requestDisposable, retryDisposable, observable))));
    }

    private void disposeRequest(io.reactivex.disposables.CompositeDisposable requestDisposable, io.reactivex.disposables.CompositeDisposable retryDisposable, Observable observable) throws Exception {
        Timber.d("DISPOSE!");
        requestDisposable.dispose();
        retryDisposable.dispose();
        retryCounts.remove(observable);
    }

    /**
     * Decides what follows a failed attempt, and err must be a Throwable because it is cast to
     * one. Without a connection it subscribes to connection-quality updates inside
     * retryDisposable. The first update that isConnected accepts calls retryOnReconnect. That path
     * leaves retryCounts unchanged, so waiting for a connection uses up none of the three
     * attempts.
     */
    private void handleError(ObservableEmitter e, Observable observable, io.reactivex.disposables.CompositeDisposable requestDisposable, io.reactivex.disposables.CompositeDisposable retryDisposable, Object err) throws Exception {
        // Refreshed before hasConnection is consulted below.
        connectivity.updateConnectionState();
        // if its 401, 403 or 404 we will just dispatch error
        if (handleHttpError(err)) {
            emitError(e, (Throwable) err);
            return;
        }

        if (connectivity.hasConnection()) {
            Throwable throwable = (Throwable) err;
            Timber.d(throwable, "Server error happened");
            // Worked count: the first failure stores 1, the check below sees 1, stores 2 and
            // retries. The nested retry's failure sees 2, stores 3 and retries again. The next
            // failure sees 3 and gives up, so there are three attempts in total unless a success
            // in between removes the entry.
            if (retryCounts.get(observable) == null) {
                retryCounts.put(observable, 1);
            }
            int retryCount = retryCounts.get(observable);
            if (retryCount < 3) {
                //retry
                retryCounts.put(observable, retryCount + 1);
                // singleRequest is lazy, so nothing runs until the Single is subscribed just
                // below. Subscribing calls subscribeRequest, which starts a nested withRetry whose
                // values and errors are forwarded to this emitter.
                Single<Boolean> booleanObservable = singleRequest(observable, e, requestDisposable);
                booleanObservable.delay(1L, retryDelayUnit).subscribe();
            } else {
                //error
                retryCounts.remove(observable);
                // The entry is cleared first so a later subscription of the same source counts
                // from scratch. A 504 also shows a toast on the main thread. Any HTTP failure has
                // its request and response logged before the wrapped "Max retry count reached"
                // error is emitted.
                if (!e.isDisposed()) {
                    if(err instanceof HttpException){
                        HttpException httpException = (HttpException) err;
                        if(httpException.code() == 504){
                            io.reactivex.Completable.complete().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(this::showGatewayTimeout).subscribe();
                        }
                        logHttpException((HttpException) err);
                    }
                    e.onError(new RuntimeException("Max retry count reached", throwable));
                }
            }

        } else {
            //wait for internet
            retryDisposable.add(connectivity.observeConnectionQuality()
                    .filter(c -> isConnected(c))
                    .doOnNext(c -> retryOnReconnect(retryDisposable, observable, e, requestDisposable, c))
                    .subscribe(ApiClient::onConnectionQuality, Timber::i));

        }
    }

    private void showGatewayTimeout() throws Exception {
        messenger.showErrorToast(R.string.error_504);
    }

    /**
     * Only UNKNOWN and DISCONNECTED count as unusable, and every other quality allows the re-run.
     */
    private static boolean isConnected(ConnectionMonitor.ConnectionQuality c) throws Exception {
        return c != ConnectionMonitor.ConnectionQuality.UNKNOWN && c != ConnectionMonitor.ConnectionQuality.DISCONNECTED;
    }

    // the retry itself runs in doOnNext, nothing left to do here
    private static void onConnectionQuality(ConnectionMonitor.ConnectionQuality c) throws Exception {
    }

    /**
     * Disposing retryDisposable first stops the connection watch, so later connection updates
     * start no further re-runs. The re-run then subscribes singleRequest at once with this level's
     * emitter and requestDisposable.
     */
    private void retryOnReconnect(io.reactivex.disposables.CompositeDisposable retryDisposable, Observable observable, ObservableEmitter e, io.reactivex.disposables.CompositeDisposable requestDisposable, ConnectionMonitor.ConnectionQuality connectionQuality) throws Exception {
        retryDisposable.dispose();
        singleRequest(observable, e, requestDisposable).subscribe();
    }

    private static void completeIfActive(final ObservableEmitter e) throws Exception {
        if (!e.isDisposed()) e.onComplete();
    }

    /**
     * Returns true only for HTTP 401, 403 and 404, which are never retried, and for these it also
     * posts the matching error toast. Any other code, and any non-HTTP error, returns false with
     * no side effect.
     */
    private boolean handleHttpError(final Object err) {
        int messageResourceId = -1;
        boolean isHttpError = false;
        if (err instanceof HttpException) {
            switch (((HttpException) err).code()) {
                case 401:
                    messageResourceId = R.string.error_401;
                    isHttpError = true;
                    break;
                case 403:
                    messageResourceId = R.string.error_403;
                    isHttpError = true;
                    break;
                case 404:
                    messageResourceId = R.string.error_404;
                    isHttpError = true;
                    break;
            }
        }

        if (isHttpError && messageResourceId > -1) {
            //show the message on the main thread
            final int finalMessageResourceId = messageResourceId;
            // Completable.complete() observed on the main thread acts as a one-shot post, so the
            // toast is shown on the UI thread even when the error arrives elsewhere.
            io.reactivex.Completable.complete().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(() -> showMessage(finalMessageResourceId)).subscribe();
        }

        return isHttpError;
    }

    private void showMessage(int resId) throws Exception {
        messenger.showErrorToast(resId);
    }

    /**
     * Wraps subscribeRequest in a lazy Single so the re-run starts only on subscription. The
     * returned true carries no information.
     */
    private <T extends Observable> Single singleRequest(final T observable, ObservableEmitter<Object> e,
                                                        io.reactivex.disposables.CompositeDisposable requestDisposable) {
        return Single.fromCallable(() -> ApiClient.this.subscribeRequest(requestDisposable, observable, e));
    }

    /**
     * Subscribes a fresh withRetry around the same source and keeps its subscription in
     * requestDisposable, so disposing the outer emitter cancels it. Errors from the nested level,
     * including its final "Max retry count reached", surface through this emitter. Completion
     * disposes the composite before the outer emitter completes.
     */
    private Boolean subscribeRequest(io.reactivex.disposables.CompositeDisposable requestDisposable, Observable observable, ObservableEmitter<Object> e) throws Exception {
        requestDisposable.add(withRetry(observable)
                .subscribe(
                        o -> onSuccess(requestDisposable, observable, e, o),
                        err -> onRequestError(requestDisposable, e, err),
                        () -> {
                            requestDisposable.dispose();
                            completeIfActive(e);
                        }
                )
        );
        return true;
    }

    private void onSuccess(io.reactivex.disposables.CompositeDisposable requestDisposable, Observable observable, ObservableEmitter<Object> e, Object o) throws Exception {
        // Resets the attempt count; the retry subscription is released once it completes.
        retryCounts.remove(observable);
        if (!e.isDisposed()) {
            e.onNext(o);
        }
    }

    /**
     * Any error from the nested level ends this level too. The nested subscription is released,
     * handleHttpError is applied, and the error is passed on unchanged with no further retry here.
     */
    private void onRequestError(io.reactivex.disposables.CompositeDisposable requestDisposable, ObservableEmitter<Object> e, Object err) throws Exception {
        requestDisposable.dispose();
        handleHttpError(err);
        emitError(e, (Throwable) err);
    }

    /**
     * Errors are dropped once the downstream has disposed; otherwise RxJava would route them to
     * its global error handler.
     */
    private void emitError(ObservableEmitter<Object> e, Throwable err) {
        if (!e.isDisposed()) {
            e.onError(err);
        }
    }

    /**
     * Dumps the failed exchange at warning level. It logs the method, URL, body and headers of the
     * request behind the raw response, then the status code, message and response headers.
     */
    private void logHttpException(final HttpException exception) {
        Timber.w("==============REQUEST===============");
        final Request request = exception.response().raw().request();
        Timber.w("%s %s", request.method(), request.url());
        Timber.w("Body: %s", bodyToString(request.body()));
        logHeaders(request.headers());
        Timber.w("==============RESPONSE===============");
        Timber.w("Code: %d", exception.code());
        Timber.w("Message: %s", exception.message());
        logHeaders(exception.response().raw().headers());
        Timber.w("==============FINISH===============");
    }

    /**
     * Logs each header name with its value. An Authorization value of exactly two space-separated
     * parts, where the first is Bearer and the second is non-empty, is shortened: token abcdefghij
     * is logged as Bearer abcd_____ghij.
     */
    private void logHeaders(final Headers headers) {
        for (final String header : headers.names()) {
            String headerValue = headers.get(header);

            if (header.equals("Authorization")) {
                String[] split = headerValue.split(" ");
                if (split.length == 2 && split[0].equals("Bearer") && !TextUtils.isEmpty(split[1])) {
                    String token = split[1];
                    String tokenSample = token.substring(0, 4) + "_____" + token.substring(
                            token.length() - 4, token.length());
                    headerValue = "Bearer " + tokenSample;
                }
            }
            Timber.w("%s: %s", header, headerValue);
        }
    }

    /**
     * Creates the observeOn(main thread) transformer on first use and reuses it afterwards. The
     * field is raw-typed, so one instance serves every element type T.
     */
    private <T> ObservableTransformer<T, T> mainThreadTransformer() {
        if (cachedTransformer == null) {
            cachedTransformer = v -> v.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

        return cachedTransformer;
    }

    private Retrofit getRetrofit() {
        return retrofit;
    }


}
