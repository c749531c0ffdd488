/*
 * Fills ProximityController's call list, screen controller and proximity sensor from the dialer
 * component of the AppComponent singleton. injectMembers must run before listening starts, since
 * distance handling reads all three. Each static setter can also assign one field alone.
 */
package me.zalvelin.dialer.core.model;

import me.zalvelin.dialer.core.di.AppComponent;
import me.zalvelin.dialer.core.framework.ScreenController;
import me.zalvelin.dialer.core.model.call.CallList;

import dagger.MembersInjector;

public final class ProximityControllerMembersInjector implements MembersInjector<ProximityController> {

    @Override
    public void injectMembers(ProximityController instance) {
        injectCallList(instance, AppComponent.getInstance().getDialerComponent().getCallList());
        injectCallStateProvider(instance, AppComponent.getInstance().getDialerComponent().getCallStateProvider());
        injectProximitySensor(instance, AppComponent.getInstance().getDialerComponent().getProximitySensor());
    }

    public static void injectCallList(ProximityController instance, CallList callList) {
        instance.callList = callList;
    }

    public static void injectCallStateProvider(ProximityController instance, ScreenController callStateProvider) {
        instance.callStateProvider = callStateProvider;
    }

    public static void injectProximitySensor(ProximityController instance, ProximitySensor proximitySensor) {
        instance.proximitySensor = proximitySensor;
    }
}
