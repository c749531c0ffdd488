package com.zalvelin.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.utils.NetworkChecker;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * Follows the device's connectivity: whether it is online, and how good the connection is judged
 * from the bandwidth that video downloads measured. Changes are pushed from the system's
 * connectivity broadcast and from updateConnectionState().
 */
public class ConnectionMonitor implements NetworkChecker {

    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED
    }

    /**
     * Judged from the measured bandwidth; before anything was measured, from the kind of network.
     * UNKNOWN until the connection was first read.
     */
    public enum ConnectionQuality {
        UNKNOWN,
        DISCONNECTED,
        POOR,
        MODERATE,
        GOOD,
        EXCELLENT
    }

    // bits per second
    private static final long POOR_BANDWIDTH = 150_000;
    private static final long MODERATE_BANDWIDTH = 550_000;
    private static final long GOOD_BANDWIDTH = 2_000_000;

    private final Context context;
    private final AnalyticsHub analytics;
    /**
     * The quality reading uses this meter's estimate, so downloads must report to this same
     * instance through getBandwidthMeter for the quality to move past the network-type guess.
     */
    private final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Both subjects replay their last value, so a new subscriber gets the current state at once;
     * they stay empty until the first updateConnectionState.
     */
    private final BehaviorSubject<ConnectionState> connectionStates = BehaviorSubject.create();
    private final BehaviorSubject<ConnectionQuality> connectionQualities = BehaviorSubject.create();
    private String connectionType;

    public ConnectionMonitor(Context context, AnalyticsHub analytics) {
        // Registering on the application context keeps the receiver from holding an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.analytics = analytics;
        // Read once before registering, so the subjects hold a value even if registration fails.
        updateConnectionState();
        try {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    updateConnectionState();
                }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // From Android 13 the receiver is registered as not exported, so other apps can't
            // deliver to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.context.registerReceiver(receiver, filter);
            }
        } catch (RuntimeException e) {
            Timber.w(e, "Connectivity changes can't be followed");
        }
    }

    @Override
    public boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean hasConnection() {
        return isConnected();
    }

    /**
     * Reads the connection anew and pushes its state and quality when they changed.
     */
    public synchronized void updateConnectionState() {
        NetworkInfo info = getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        ConnectionState state = connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        // getValue is null before the first push, so the first read always pushes.
        if (state != connectionStates.getValue()) {
            connectionStates.onNext(state);
        }
        // Quality is read from the meter only here, so a new estimate shows only on the next call.
        ConnectionQuality quality = connected ? qualityOf(info, bandwidthMeter.getBitrateEstimate()) : ConnectionQuality.DISCONNECTED;
        if (quality != connectionQualities.getValue()) {
            connectionQualities.onNext(quality);
        }
        // "none" when offline makes losing the connection a reported type change.
        String type = !connected ? "none" : info.getTypeName() != null ? info.getTypeName() : "unknown";
        // the first read (in the constructor) happens before analytics is set up, so only changes are reported
        if (analytics != null && connectionType != null && !type.equals(connectionType)) {
            analytics.setUserProperty("connection_type", type);
        }
        connectionType = type;
    }

    /**
     * The current state first, then each change.
     */
    public Observable<ConnectionState> getConnectionStates() {
        return connectionStates.distinctUntilChanged();
    }

    @Override
    public Observable<State> observeState() {
        return getConnectionStates().map(s -> s == ConnectionState.CONNECTED ? State.CONNECTED : State.DISCONNECTED);
    }

    /**
     * The current quality first, then each change.
     */
    public Observable<ConnectionQuality> observeConnectionQuality() {
        return connectionQualities.distinctUntilChanged();
    }

    /**
     * The meter that video downloads report their transfers to.
     */
    public DefaultBandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    public DefaultBandwidthMeter getActiveNetworkMonitor() {
        return bandwidthMeter;
    }

    private static ConnectionQuality qualityOf(NetworkInfo info, long bitsPerSecond) {
        // Zero or less means nothing measured yet. Otherwise the bounds are exclusive: 400000 bps
        // is MODERATE, exactly 2000000 is EXCELLENT.
        if (bitsPerSecond <= 0) {
            int type = info.getType();
            return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET
                    ? ConnectionQuality.GOOD : ConnectionQuality.MODERATE;
        } else if (bitsPerSecond < POOR_BANDWIDTH) {
            return ConnectionQuality.POOR;
        } else if (bitsPerSecond < MODERATE_BANDWIDTH) {
            return ConnectionQuality.MODERATE;
        } else if (bitsPerSecond < GOOD_BANDWIDTH) {
            return ConnectionQuality.GOOD;
        }
        return ConnectionQuality.EXCELLENT;
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which callers read as disconnected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
