/*
 * Turns the screen off through the screen controller when the proximity sensor reports something
 * close during a call, and back on when it clears. startListening and stopListening attach and
 * detach one listener, and stopListening also releases the wake lock. setEnabled gates only
 * turning the screen off.
 */
package me.zalvelin.dialer.core.model;

import me.zalvelin.dialer.core.di.AppComponent;
import me.zalvelin.dialer.core.framework.ScreenController;
import me.zalvelin.dialer.core.model.call.CallList;
import me.zalvelin.dialer.core.model.call.VyngCall;

import timber.log.Timber;

public class ProximityController {
    ProximitySensor proximitySensor;
    ScreenController callStateProvider;
    CallList callList;

    private long lastEventTime = 0;

    private boolean enabled = false;

    /**
     * Kept in a field so removeListener gets the same instance that addListener registered.
     */
    private ProximitySensor.DistanceListener listener = distance -> handleDistance(distance);

    public ProximityController() {
        AppComponent.getInstance().getDialerComponent().injectSettings(this);
    }

    public void startListening() {
        Timber.d("Proximity: start listening");
        proximitySensor.addListener(listener);
    }

    public void stopListening() {
        Timber.d("Proximity: stop listening");
        proximitySensor.removeListener(listener);
        callStateProvider.releaseWakeLock();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void handleDistance(ProximitySensor.ProximityDistance distance) {
        // ignore events that arrive less than 300 ms after the previous one
        if (System.currentTimeMillis() - lastEventTime < 300) {
            return;
        }
        // lastEventTime moves only on accepted events. Events at 1000 and 1200 ms keep it at 1000,
        // so one at 1350 ms passes.
        lastEventTime = System.currentTimeMillis();

        boolean screenTurnedOn = this.callStateProvider.hasActiveDisplay();

        if (distance.equals(ProximitySensor.ProximityDistance.CLOSE)
                && screenTurnedOn
                && enabled) {

            // turn off screen
            boolean isRinging = false;

            // The screen stays on only when the list holds exactly one call and that call is
            // ringing. With two calls, a ringing one does not block turning off.
            for (VyngCall call : callList.getCalls()) {
                if (callList.getCallCount() == 1 && call.getState().equals(VyngCall.CallState.RINGING)) {
                    isRinging = true;
                    break;
                }
            }

            if (isRinging) {
                return;
            }

            this.callStateProvider.turnScreenOff();
        } else if (distance.equals(ProximitySensor.ProximityDistance.FAR) && !screenTurnedOn) {
            // Turning the screen back on does not check enabled, so a screen turned off earlier is
            // restored even after setEnabled(false).
            this.callStateProvider.turnScreenOn();
        }
    }

}
