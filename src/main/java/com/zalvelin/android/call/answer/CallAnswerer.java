/*
 * Coordinates answering a ringing call. On Android O and later it accepts through TelecomManager
 * when ANSWER_PHONE_CALLS or MODIFY_PHONE_STATE is granted, and otherwise falls back to the
 * strategy chain; on older versions it goes straight to the chain. The chain runs the strategies
 * one at a time in the order the constructor builds. Each step is gated on the previous attempt's
 * result and on a shared Single that reports whether the first call-stop event was answered.
 * Emitted attempts drive the AnswerCallback and are counted for a log line.
 */
package com.zalvelin.android.call.answer;

import static android.Manifest.permission.ANSWER_PHONE_CALLS;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.MODIFY_PHONE_STATE;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;

import com.zalvelin.android.R;
import com.zalvelin.android.call.CallConfig;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.config.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CallAnswerer {
    private final PermissionsHelper permissions;
    private final TelecomManager telecomManager;
    private final ActivityNavigator intentLauncher;
    private final AnalyticsHub analytics;
    private final CallConfig callSource;
    private final FeatureFlags settings;
    private final ToastUtils toaster;

    /**
     * Order matters: the chain follows list order and stops early once a gate closes, with
     * AnswerUnsupported last as the final fallback. The list is never empty, so chainCommands'
     * empty-iterator error is not hit from answer.
     */
    private List<AnswerStrategy> answerStrategies;

    public CallAnswerer(Context context,
                        PermissionsHelper permissions,
                        TelecomManager telecomManager,
                        ActivityNavigator intentLauncher,
                        AnalyticsHub analytics,
                        CallConfig callSource,
                        FeatureFlags settings,
                        ToastUtils toaster) {
        this.permissions = permissions;
        this.telecomManager = telecomManager;
        this.intentLauncher = intentLauncher;
        this.analytics = analytics;
        this.callSource = callSource;
        this.settings = settings;
        this.toaster = toaster;

        populateStrategies(context, analytics);
    }

    private void populateStrategies(Context context, AnalyticsHub analytics) {
        answerStrategies = new ArrayList<>();
        answerStrategies.add(new AnswerUsingNotifications());
        answerStrategies.add(new AnswerThroughTelephony());
        answerStrategies.add(new AnswerEmulatingHeadset(context));
        answerStrategies.add(new AnswerThroughMediaSession(context));
        answerStrategies.add(new ContextAnswerStrategy(context));
        answerStrategies.add(new AnswerUnsupported(analytics));

        Timber.i("Telephony::poplulateHackAnswers: Here is the list of hacks to answer: %s", answerStrategies.toString());
    }

    public void answer(AnswerCallback answerCallback) {
        analytics.logEvent("start_trying_answer_call");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("Telephony: answerCurrentCall >= O");
            answerUsingTelephony(answerCallback);
        } else {
            Timber.d("Telephony: answerCurrentCall < O");
            answerUsingHacks(answerCallback);
        }
    }


    /**
     * Answer directly with TelecomManager
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.O)
    private void answerUsingTelephony(AnswerCallback answerCallback) {
        if (telecomManager == null) {
            Timber.e("Telephony: We have a call, but don't have the TelecomManager");
            answerUsingHacks(answerCallback);
        } else {
            // Either permission is enough for acceptRingingCall; without both, the strategy chain
            // is started instead.
            if (permissions.hasPermission(ANSWER_PHONE_CALLS) || permissions.hasPermission(MODIFY_PHONE_STATE)) {
                telecomManager.acceptRingingCall();
            } else {
                Timber.e("FullScreenCall: No ANSWER_PHONE_CALLS permission -> closing view");
                answerUsingHacks(answerCallback);
            }
        }
        // Runs after every branch above, including after the strategy chain has been started,
        // whenever CALL_PHONE is granted.
        if (permissions.hasPermission(CALL_PHONE)) {
            Intent buttonDown = new Intent(Intent.ACTION_CALL_BUTTON);
            if (intentLauncher.canResolveIntent(buttonDown)) {
                intentLauncher.launch(buttonDown);
            } else {
                Timber.w("No Activity found to handle Intent { act=android.intent.action.CALL_BUTTON }");
            }
        } else {
            Timber.e("Telephony::answerUsingTelephony: attempted to start a call intent without required permission");
        }
    }

    /**
     * Answer through series of hacks
     */
    @SuppressLint("CheckResult")
    private void answerUsingHacks(AnswerCallback answerCallback) {
        long timeBeforeAnswering = System.currentTimeMillis();
        // Resolves to whether the first CALL_STOP event reports the call as answered. cache() lets
        // every gate that waits on it share one upstream subscription and one result. If the event
        // stream completes without a CALL_STOP, singleOrError fails, and withTimeout turns that
        // failure into false.
        Single<Boolean> hangingUp = callSource.getCallEvents()
                .filter(callEvent -> CallConfig.CallState.CALL_STOP.equals(callEvent.getState()))
                .map(CallConfig.CallEvent::isAnswered)
                .take(1)
                .singleOrError()
                .cache()
                .doOnSuccess(answered -> {
                    if (!answered) {
                        Timber.e("Telephony:: We dropped the call instead of taking it!");
                        Bundle bundle = new Bundle();
                        bundle.putString("call_video_status", "ACCIDENTAL_HANGUP");

                        analytics.logEvent("incoming_call", bundle);
                    }
                });

        // Each emitted AnswerAttempt is one strategy that actually ran; count() turns them into
        // the attempt number logged when the chain completes.
        chainCommands(answerStrategies.iterator(), null, hangingUp)
                .subscribeOn(AndroidSchedulers.mainThread())

                .doOnNext(attemptResult -> {
                    if (answerCallback != null) {
                        // onAnswered fires only for strategies with needsDelay that reported
                        // success, so the headset and media-session strategies never trigger it
                        // even when they work.
                        if (attemptResult.getStrategy() instanceof AnswerUnsupported) {
                            answerCallback.onUnsupported();
                        } else if (attemptResult.needsDelay()) {
                            if (attemptResult.isAnswered()) {
                                answerCallback.onAnswered();
                            }
                        }
                    }
                })
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        attemptsCount -> {
                            long currentTimeMillis = System.currentTimeMillis();
                            long millisToAnswer = currentTimeMillis - timeBeforeAnswering;

                            if ("qa".equals("sharedRingtones")) {
                                toaster.showFormattedSuccessToast(R.string.answer_count, attemptsCount);
                            }

                            Timber.d("Telephony:: %d attempts and %d millis to take a call were made", attemptsCount, millisToAnswer);
                        },
                        e -> Timber.d(e, "Telephony::answerUsingHacks: "));
    }

    /**
     * Passes previous state and next commands further to be played iteratively.
     *
     * @param strategies     Iterator with next strategies to be executed
     * @param previousAttempt Attempt of previous method. Initially passed as null attempt
     * @param hungUp         Hang out flag, needed for repeat to be stopped in time
     * @return Starts chain of actions
     */
    private Observable<AnswerAttempt> chainCommands(Iterator<AnswerStrategy> strategies,
                                                    AnswerAttempt previousAttempt,
                                                    Single<Boolean> hungUp) {
        // Only an empty iterator on the first call lands here, because nextCommands checks hasNext
        // before recursing.
        if (!strategies.hasNext()) {
            return Observable.error(new IllegalArgumentException("Commands shouldn't be empty"));
        }

        // next() is consumed here, so each strategy runs at most once per answer call. If
        // wrapCommand completes empty because its gate closed, flatMapObservable yields nothing
        // and the remaining strategies are skipped.
        return wrapCommand(
                strategies.next(),
                previousAttempt,
                hungUp)
                .flatMapObservable(attemptResult -> nextCommands(strategies, hungUp, attemptResult));
    }

    private ObservableSource<AnswerAttempt> nextCommands(
            Iterator<AnswerStrategy> strategies,
            Single<Boolean> hungUp,
            AnswerAttempt result) throws Exception {
        // startWith emits the current attempt before any later ones, so attempts come out in the
        // order they ran, and the last strategy's attempt is emitted alone.
        if (strategies.hasNext()) {
            return chainCommands(strategies, result, hungUp)
                    .startWith(result);
        } else {
            return Observable.just(result);
        }

    }

    /**
     * First the gate decides from the previous attempt whether to go on. True makes an attempt by
     * calling tryAnswer, and false completes empty, which ends the chain.
     */
    private Maybe<AnswerAttempt> wrapCommand(AnswerStrategy command,
                                               AnswerAttempt previousAttempt,
                                               Single<Boolean> hungUp) {
        return Single.just(command)
                .flatMap(commandToExecute ->tryBeforeExecute(previousAttempt, hungUp, commandToExecute))
                .flatMapMaybe(isAktExecuted -> attemptWhenReady(command, isAktExecuted));
    }

    private SingleSource<Boolean> tryBeforeExecute(AnswerAttempt previousAttempt, Single<Boolean> hungUp, AnswerStrategy commandToExecute) throws Exception {
        // The first strategy has no previous attempt, so it always runs.
        return previousAttempt != null
                ? attemptAnswer(previousAttempt, hungUp)
                : Single.just(true);
    }

    private static MaybeSource<AnswerAttempt> attemptWhenReady(AnswerStrategy command, Boolean ready) throws Exception {
        return ready
                ? Maybe.fromCallable(() -> createAttempt(command))
                : Maybe.empty();
    }

    /**
     * Called inside fromCallable, so tryAnswer runs only after the previous gate has resolved
     * true.
     */
    private static AnswerAttempt createAttempt(AnswerStrategy command) throws Exception {
        return new AnswerAttempt(command, command.tryAnswer());
    }

    /**
     * Returns true to run the next strategy and false to stop. Any previous attempt that reported
     * failure continues at once. A delayed strategy that reported success waits up to one second
     * for the call to stop and then always stops. A non-delayed strategy that reported success
     * waits up to getHangUpTimeoutMillis: an answered CALL_STOP stops the chain, while a timeout
     * or an unanswered stop, such as a headset press that hung up the call, moves on to the next
     * strategy.
     */
    private Single<Boolean> attemptAnswer(AnswerAttempt previousAttempt, Single<Boolean> hungUp) {
        Single<Boolean> endLatch;
        if (previousAttempt.needsDelay()) {
            if (previousAttempt.isAnswered()) {
                endLatch = withTimeout(hungUp, 1, TimeUnit.SECONDS)
                        .doOnSuccess(success -> Timber.d("Telephony::executeCommand: sync command %s actually answered the phone: %b",
                                previousAttempt.getStrategy().getClass().getSimpleName(), success))
                        .map(status -> false); // stops trying the remaining strategies
            } else {
                endLatch = Single.just(true);
            }
        } else {
            if (previousAttempt.isAnswered()) {
                endLatch = withTimeout(hungUp, callSource.getHangUpTimeoutMillis(), TimeUnit.MILLISECONDS)
                        .map(status -> !status);
            } else {
                endLatch = Single.just(true);
            }
        }
        return endLatch;
    }

    /**
     * A timeout and any upstream error both become false, so no call-stop within the window reads
     * the same as a call that stopped without being answered.
     */
    private Single<Boolean> withTimeout(Single<Boolean> measured, long time, TimeUnit unit) {
        return measured.timeout(time, unit)
                .onErrorReturnItem(false);
    }

    /**
     * Interface to return results to caller of answerCurrentCall
     */
    public interface AnswerCallback {
        void onUnsupported();

        void onAnswered();
    }

    /**
     * DTO to pass results of attempt for further processing
     */
    private static class AnswerAttempt {
        /**
         * Pairs the strategy with the value its tryAnswer returned, so the next gate can read both
         * needsDelay and the claimed result.
         */
        private AnswerStrategy strategy;
        private boolean answered;

        public AnswerAttempt(AnswerStrategy strategy, boolean answered) {
            this.strategy = strategy;
            this.answered = answered;
        }

        public boolean needsDelay() {
            return strategy.needsDelay();
        }

        public boolean isAnswered() {
            return answered;
        }

        public AnswerStrategy getStrategy() {
            return strategy;
        }
    }
}
