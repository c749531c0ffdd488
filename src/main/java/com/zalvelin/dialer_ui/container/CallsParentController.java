/*
 * Inflates the container layout, injects its fields when the view is bound, and then either closes
 * the activity at once when no call is left or attaches the presenter. The presenter then drives
 * the screen through showCall, removeCall, setScreenBlanked and close. Child call screens are made
 * per contact by createControllerFor. The show and hide hooks resume and pause them, so only the
 * visible child's presenter runs.
 */
package com.zalvelin.dialer_ui.container;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;
import com.zalvelin.dialer_ui.base.FlipController;
import com.zalvelin.dialer_ui.call_screen.CallScreenController;
import com.zalvelin.dialer_ui.di.DialerUiComponentManager;
import com.zalvelin.vyng_dialer_ui.R;

import me.zalvelin.dialer.core.framework.VibrationController;
import me.zalvelin.dialer.core.model.call.CallContact;

/**
 * Root controller of the call screen: holds one CallScreenController per call and shows the one
 * its presenter picks.
 */
public class CallsParentController extends FlipController implements CallsParentPresenter.CallsParentView {

    CallsParentPresenter presenter;
    VibrationController vibrationController;
    CallContainerDelegate containerDelegate;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_calls_parent, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        // The fields stay null until this line runs, which is why onDestroyView checks them.
        DialerUiComponentManager.getInstance().getComponent().inject(this);
        if (!containerDelegate.hasCalls()) {
            // The return leaves the presenter unattached, so it never starts ringing or the
            // proximity sensor.
            close();
            return;
        }
        presenter.attach(this);
    }

    @Override
    protected void onDestroyView(View view) {
        if (presenter != null) {
            presenter.detach();
        }
        if (vibrationController != null) {
            // Stops any vibration so it does not outlast the screen.
            vibrationController.setVibrating(false);
        }
        super.onDestroyView(view);
    }

    @Override
    protected Controller createControllerFor(CallContact contact) {
        return new CallScreenController(contact);
    }

    @Override
    protected void onHideController(Controller controller) {
        ((CallScreenController) controller).pausePresenter();
    }

    @Override
    protected void onShowController(Controller controller) {
        ((CallScreenController) controller).resumePresenter();
    }

    @Override
    public void showCall(CallContact contact) {
        updateContact(contact);
    }

    @Override
    public void removeCall(String number) {
        showControllerFor(number);
    }

    @Override
    public void setScreenBlanked(boolean blanked) {
        // INVISIBLE hides the call screen while it keeps its layout.
        if (getView() != null) {
            getView().setVisibility(blanked ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void close() {
        // getActivity() is null once the controller is detached, and then there is nothing to
        // finish.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
