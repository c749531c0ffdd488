/*
 * Debug drawer row that shows four call counts, two starting from a yesterday time value and two
 * from a today time value. Each pair takes one value from countLoggedSince and one from
 * countCallsSince on the injected stats object. The constructor injects the dependencies, and
 * onCreateView binds the four text views. Each load runs as its own Single on the network
 * scheduler and sets one view on the main thread. All subscriptions share one CompositeDisposable,
 * which onClosed clears so late results are dropped.
 */
package com.zalvelin.android.ui.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.util.AppHelper;
import com.zalvelin.android.util.AppUtils;
import com.zalvelin.android.util.SchedulerProvider;

import io.palaima.debugdrawer.base.DebugModuleAdapter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

import java.lang.ref.WeakReference;

public class CallsInfoRow extends DebugModuleAdapter {

    /**
     * Weak so the row does not keep a Context alive; it is set once on the first onCreateView.
     */
    private WeakReference<Context> contextRef;

    /**
     * Injected in the constructor; every count comes from its countLoggedSince or countCallsSince
     * methods.
     */
    AppUtils callStatsRepository;

    AppHelper dateProvider;

    SchedulerProvider schedulerProvider;

    private TextView yesterdayOurCallsView;
    private TextView yesterdayAndroidCallsView;
    private TextView todayOurCallsView;
    private TextView todayAndroidCallsView;

    /**
     * Holds every in-flight load; clear disposes them but leaves the container usable for the next
     * loadCallCounts.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Injecting at construction means all three fields are ready before onCreateView or onOpened
     * start a load.
     */
    public CallsInfoRow() {
        VyngApplication.getInstance()
                .getAppComponent()
                .getAppComponent()
                .injectCallsInfoRow(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (contextRef == null) {
            contextRef = new WeakReference<>(parent.getContext());
        }
        View view = inflater.inflate(R.layout.row_calls_info, parent, false);
        view.setClickable(false);
        view.setEnabled(false);
        yesterdayOurCallsView = view.findViewById(R.id.dd_yesterday_our_calls);
        yesterdayAndroidCallsView = view.findViewById(R.id.dd_yesterday_android_calls);
        todayOurCallsView = view.findViewById(R.id.dd_today_our_calls);
        todayAndroidCallsView = view.findViewById(R.id.dd_today_android_calls);
        loadCallCounts();
        return view;
    }

    @Override
    public void onOpened() {
        // Starts four fresh loads; subscriptions from earlier calls stay in the container until
        // onClosed clears it.
        loadCallCounts();
    }

    @Override
    public void onClosed() {
        // Clearing before the superclass call drops pending results, so no view is updated after
        // the drawer closes.
        disposables.clear();
        super.onClosed();
    }

    private void loadCallCounts() {
        // fromCallable defers the query until subscription, so it runs on the network scheduler.
        // observeOn then brings the result to the main thread, where setting TextView text is
        // allowed. An error is only logged and leaves the view unchanged.
        disposables.add(Single.fromCallable(CallsInfoRow.this::loadYesterdayOurCalls)
                .subscribeOn(schedulerProvider.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallsInfoRow.this::showYesterdayOurCalls,
                        Timber::i)
        );

        disposables.add(Single.fromCallable(CallsInfoRow.this::loadYesterdayAndroidCalls)
                .subscribeOn(schedulerProvider.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallsInfoRow.this::showYesterdayAndroidCalls,
                        Timber::i)
        );

        disposables.add(Single.fromCallable(CallsInfoRow.this::loadTodayOurCalls)
                .subscribeOn(schedulerProvider.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallsInfoRow.this::showTodayOurCalls,
                        Timber::i)
        );

        disposables.add(Single.fromCallable(CallsInfoRow.this::loadTodayAndroidCalls)
                .subscribeOn(schedulerProvider.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallsInfoRow.this::showTodayAndroidCalls,
                        Timber::i)
        );
    }

    /**
     * Both yesterday counts use the same start value; the two views differ only in calling
     * countLoggedSince versus countCallsSince.
     */
    private Long loadYesterdayOurCalls() throws Exception {
        return callStatsRepository.countLoggedSince(dateProvider.getYesterdayMillis());
    }

    /**
     * Always called on the main thread, because of observeOn in loadCallCounts.
     */
    private void showYesterdayOurCalls(Long amount) throws Exception {
        yesterdayOurCallsView.setText(String.valueOf(amount));
    }

    private Long loadYesterdayAndroidCalls() throws Exception {
        // Each call fetches the start value again, so the four loads may see slightly different
        // instants.
        return callStatsRepository.countCallsSince(dateProvider.getYesterdayMillis());
    }

    private void showYesterdayAndroidCalls(Long amount) throws Exception {
        yesterdayAndroidCallsView.setText(String.valueOf(amount));
    }

    private Long loadTodayOurCalls() throws Exception {
        // The today start is the calendar from getTodayCalendar, converted to epoch milliseconds.
        return callStatsRepository.countLoggedSince(dateProvider.getTodayCalendar().getTimeInMillis());
    }

    private void showTodayOurCalls(Long amount) throws Exception {
        todayOurCallsView.setText(String.valueOf(amount));
    }

    private Long loadTodayAndroidCalls() throws Exception {
        // Same start as loadTodayOurCalls, counted with countCallsSince instead.
        return callStatsRepository.countCallsSince(dateProvider.getTodayCalendar().getTimeInMillis());
    }

    private void showTodayAndroidCalls(Long amount) throws Exception {
        todayAndroidCallsView.setText(String.valueOf(amount));
    }
}
