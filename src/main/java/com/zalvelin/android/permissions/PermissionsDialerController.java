/*
 * Shows the default-phone-app step and the basic-permissions step and passes each button to
 * PermissionsDialerPresenter. The presenter calls the public setters back to tick the checkboxes
 * and to enable or activate the buttons. The role request is started for a result under
 * REQUEST_DEFAULT_DIALER, and that result makes the presenter check the role again. Each resume of
 * the activity while the screen is attached makes the presenter recheck every permission.
 */
package com.zalvelin.android.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.mvp.BaseController;
import com.zalvelin.android.settings.support.ContactSupportActivity;

/**
 * The permissions screen with the own dialer: first the app asks to become the default phone app,
 * then for the basic permissions; "get started" opens once both are done.
 */
@TargetApi(Build.VERSION_CODES.M)
public class PermissionsDialerController extends BaseController<PermissionsDialerPresenter> {

    /**
     * Request code for the role or change-dialer screen; onActivityResult compares against it to
     * pick out that result.
     */
    static final int REQUEST_DEFAULT_DIALER = 7101;

    private Button iceButton;
    private CheckBox iceCheck;
    private Button basicButton;
    private CheckBox basicCheck;
    private Button getStartedButton;
    private TextView errorText;

    public PermissionsDialerController() {
        super(R.layout.controller_permissions_dialer);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // The setters below use the fields bound here, so they work only after this method has
        // run.
        VyngApplication.getInstance().getAppComponent().getMainComponent().injectPermissionsDialerController(this);
        iceButton = view.findViewById(R.id.permissionsIceButton);
        iceCheck = view.findViewById(R.id.permissionsIceCheck);
        basicButton = view.findViewById(R.id.permissionsDialerBasicButton);
        basicCheck = view.findViewById(R.id.permissionsDialerBasicCheck);
        getStartedButton = view.findViewById(R.id.permissionsGetStartedButton);
        errorText = view.findViewById(R.id.permissionsDialerError);

        iceButton.setOnClickListener(v -> getPresenter().requestIcePermission());
        basicButton.setOnClickListener(v -> getPresenter().requestBasicPermissions());
        getStartedButton.setOnClickListener(v -> getPresenter().onContinue());
        // The skip button is looked up only to attach its listener; no field keeps it.
        view.findViewById(R.id.permissionsSkipButton).setOnClickListener(v -> getPresenter().onSkipClicked());
        super.onViewBound(view);
    }

    @Override
    protected void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        if (isAttached()) {
            // A resume can follow a return from system permission screens, so the presenter checks
            // everything again.
            getPresenter().recheckPermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEFAULT_DIALER) {
            // The result code is not read: the presenter checks the role itself, so an accept and
            // a cancel take the same path.
            getPresenter().checkIcePermission(true);
        }
    }

    /** The own dialer's components are switched on, so the system can offer the app as phone app. */
    public void initInCall() {
        VyngApplication.enableIceComponents(getActivity());
    }

    /** Asks the system to make this app the default phone app. */
    public void initIce() {
        Activity activity = getActivity();
        Intent intent;
        // From Android 10 (Q) the dialer role is asked for through RoleManager; older releases use
        // the telecom change-default-dialer intent, which names this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
        } else {
            intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
        }
        startActivityForResult(intent, REQUEST_DEFAULT_DIALER);
    }

    /**
     * The checkboxes show whether a step is done, apart from whether its button can be pressed.
     */
    public void setDefaultDialerChecked(boolean checked) {
        iceCheck.setChecked(checked);
    }

    public void setIceAllowed(boolean allowed) {
        iceButton.setEnabled(allowed);
    }

    public void setBasicPermissionsEnabled(boolean enabled) {
        basicButton.setEnabled(enabled);
    }

    public void setBasicPermissionsChecked(boolean checked) {
        basicCheck.setChecked(checked);
    }

    /** While basic permissions are allowed (asked or held), their button waits. */
    public void setBasicAllowed(boolean allowed) {
        basicButton.setActivated(allowed);
    }

    public void setGetStartedEnabled(boolean enabled) {
        getStartedButton.setEnabled(enabled);
    }

    public void showErrorMessage(int messageRes) {
        errorText.setText(messageRes);
        errorText.setVisibility(View.VISIBLE);
    }

    public void openContactSupport() {
        // Leaves this screen for the support screen, with the intent built by
        // ContactSupportActivity.createIntent.
        startActivity(ContactSupportActivity.createIntent(getActivity()));
    }
}
