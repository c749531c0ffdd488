/*
 * Keeps one child controller per call inside a shared container and flips between them by
 * visibility, so a hidden call keeps its controller and state. Each number gets its own child
 * router tagged "call_" plus the number, and that router's root controller is tagged with the
 * number itself. updateContact hides the controller for the number in currentContactId, shows or
 * creates the one for the new number, then records that number. Back presses go to the current
 * number's router.
 */
package com.zalvelin.dialer_ui.base;

import android.view.View;

import butterknife.BindView;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.vyng_dialer_ui.R;

import me.zalvelin.dialer.core.model.call.CallContact;

import timber.log.Timber;

/**
 * Base controller for multi-call showing
 */
public abstract class FlipController extends BaseController {

    @BindView(R.id.call_controller_container)
    ChangeHandlerFrameLayout controllerContainer;

    private String currentContactId = "";

    /**
     * Example: current is "111" and the update carries "222". The "111" controller is hidden,
     * router "call_222" shows or creates its controller, and "222" becomes current. Sending the
     * same number again changes nothing.
     */
    protected boolean updateContact(CallContact call) {
        if (!currentContactId.equals(call.getNumber())) {
            if (!getChildRouters().isEmpty()) {
                refresh();
            }
            showOrAddController(findController(call.getNumber()), call);
            currentContactId = call.getNumber();
        }
        return true;
    }

    /**
     * onHideController runs before the view is set to GONE; a controller with no view is only
     * logged.
     */
    private void refresh() {
        Router current_container = findController(currentContactId);
        Controller controller = current_container.getControllerWithTag(currentContactId);
        if(controller!=null) {
            onHideController(controller);
            if(controller.getView() != null) controller.getView().setVisibility(View.GONE);
            else Timber.w("FlipController::hideCurrentController: Tried to hide a controller with view == null: %s", currentContactId);
        }
    }

    /**
     * Removes the child router kept for the given number, if there is one.
     */
    protected boolean showControllerFor(String number){
        Router current_container = findController(number);
        if (current_container != null) {
            removeChildRouter(current_container);
            return true;
        }
        return false;
    }

    protected Router findController(String number){
        return getChildRouter(controllerContainer, "call_" + number);
    }

    /**
     * The number tag set here is what getControllerWithTag finds later, both here and in refresh.
     */
    private void showOrAddController(Router current_container, CallContact call) {
        Controller controller = current_container.getControllerWithTag(call.getNumber());
        if (controller != null) {
            controller.getView().setVisibility(View.VISIBLE);
            onShowController(controller);
        } else {
            controller = createControllerFor(call);
            current_container.setRoot(
                    RouterTransaction.with(controller).tag(call.getNumber())
            );
        }
    }

    /**
     * Returning false lets the parent handle the back press.
     */
    @Override
    public boolean handleBack() {
        Router current_container = findController(currentContactId);
        if (current_container != null ) {
            return current_container.handleBack();
        }
        return false;
    }

    protected abstract Controller createControllerFor(CallContact contact);

    protected abstract void onHideController(Controller controller);
    protected abstract void onShowController(Controller controller);
}
