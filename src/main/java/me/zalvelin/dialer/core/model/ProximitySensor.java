/*
 * Wraps the device proximity sensor and fans each reading out to registered listeners as CLOSE or
 * FAR. The system listener is registered whenever a listener is added and unregistered only when
 * the last one is removed. The sensor therefore keeps running while at least one listener remains.
 */
package me.zalvelin.dialer.core.model;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class ProximitySensor {
    public enum ProximityDistance {
        CLOSE,
        FAR
    }

    public interface DistanceListener {
        void onDistanceChanged(ProximityDistance distance);
    }

    /**
     * A set, so adding the same listener twice still delivers each reading to it once, and a
     * single removal detaches it.
     */
    private Set<DistanceListener> listeners;

    private SensorManager sensorManager;

    private Sensor proximitySensor;

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                final int CRITICAL_VALUE = 5;

                // Readings under 5 count as CLOSE and 5 or more as FAR, so 0 gives CLOSE and 5
                // gives FAR. Only the first value of the event is read.
                ProximityDistance distance = event.values[0] < CRITICAL_VALUE
                        ? ProximityDistance.CLOSE
                        : ProximityDistance.FAR;

                for (DistanceListener listener : listeners) {
                    listener.onDistanceChanged(distance);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // we don't need this
        }
    };

    public ProximitySensor(Context context) {
        listeners = new HashSet<>();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Fetches the default proximity sensor once, and both registration calls use this handle.
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public void addListener(DistanceListener listener) {
        Timber.d("Proximity: listener added: %s", listener.toString());
        listeners.add(listener);
        sensorManager
                .registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void removeListener(DistanceListener listener) {
        Timber.d("Proximity: listener removed: %s", listener.toString());
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            Timber.d("Proximity listener. Unregistering from sensor manager.");
            sensorManager.unregisterListener(sensorListener, proximitySensor);
        }
    }
}
