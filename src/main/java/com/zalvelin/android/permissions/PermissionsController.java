/*
 * Shows the step-by-step permissions screen and passes each button press to the presenter, which
 * answers through the View2 callbacks. onCreateView injects the fields and binds every view, so
 * all callbacks rely on it having run. The presenter is started on attach and stopped on detach.
 * It is asked to check the grants again whenever the activity resumes while the screen is
 * attached, and it is told when the controller is destroyed. A granted step is shown by disabling
 * and activating its button, and progress messages go through the injected UiUtils.
 */
package com.zalvelin.android.permissions;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.util.UiUtils;

import javax.inject.Inject;

/**
 * The permissions screen without the own dialer: one button per step (basic permissions, drawing
 * over other apps, changing the ringtone, notification access), each marked done once granted,
 * then a continue button.
 */
public class PermissionsController extends BaseController implements PermissionsContract.View2 {

    /**
     * Set by PermissionsController_MembersInjector during onCreateView; it is package-visible so
     * the injector can assign it, and showProgress and hideProgress use it.
     */
    @Inject UiUtils dialogs;

    /**
     * Set through setPresenter; every click listener and lifecycle hook calls it, so it must be
     * set before the view is created.
     */
    private PermissionsContract.Presenter presenter;

    private Button basicButton;
    private Button overlayButton;
    private Button modifySettingsButton;
    private Button notificationButton;
    private Button skipNotificationButton;
    private Button continueButton;
    private TextView videoDescription;
    private TextView icePrompt;
    private TextView privacyLink;
    private TextView errorText;

    @Override
    public PermissionsContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException for any BasePresenter that is not a
        // PermissionsContract.Presenter.
        this.presenter = (PermissionsContract.Presenter) presenter;
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Injection comes first, so dialogs is set before the presenter is started in onAttach and
        // can ask for progress.
        VyngApplication.getInstance().getAppComponent().getMainComponent().injectPermissionsController(this);
        View view = inflater.inflate(R.layout.controller_permissions, container, false);
        basicButton = view.findViewById(R.id.permissionsBasicButton);
        overlayButton = view.findViewById(R.id.permissionsOverlayButton);
        modifySettingsButton = view.findViewById(R.id.permissionsModifySettingsButton);
        notificationButton = view.findViewById(R.id.permissionsNotificationButton);
        skipNotificationButton = view.findViewById(R.id.permissionsSkipNotificationButton);
        continueButton = view.findViewById(R.id.permissionsContinueButton);
        videoDescription = view.findViewById(R.id.permissionsVideoDescription);
        icePrompt = view.findViewById(R.id.permissionsIcePrompt);
        privacyLink = view.findViewById(R.id.permissionsPrivacyLink);
        errorText = view.findViewById(R.id.permissionsError);

        // Each listener only forwards to the presenter, which decides what the step does and calls
        // back to mark it done.
        basicButton.setOnClickListener(v -> presenter.requestBasicPermissions());
        overlayButton.setOnClickListener(v -> presenter.requestOverlayPermission());
        modifySettingsButton.setOnClickListener(v -> presenter.requestModifySettings());
        notificationButton.setOnClickListener(v -> presenter.requestNotificationPermission());
        skipNotificationButton.setOnClickListener(v -> presenter.onNotificationSkipped());
        continueButton.setOnClickListener(v -> presenter.checkRemoteConfig());
        privacyLink.setOnClickListener(v -> presenter.onPrivacyClicked());
        return view;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Start and stop are paired with attach and detach, so the presenter drives the view only
        // while the view is attached.
        presenter.start();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        presenter.stop();
    }

    @Override
    protected void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        // Back from a system settings screen: the presenter checks again what is granted.
        if (isAttached()) {
            presenter.onPermissionsReturned();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after the super call, so the presenter can let go of what it holds once the
        // controller is gone.
        presenter.onDestroy();
    }

    /**
     * A done step keeps its button visible, disabled so it cannot be pressed again and activated
     * to mark it as granted.
     */
    private static void markDone(Button button) {
        button.setEnabled(false);
        button.setActivated(true);
    }

    @Override
    public void showContinueButton() {
        continueButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showIcePermissionPrompt() {
        icePrompt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideoDescription(String text) {
        videoDescription.setText(text);
    }

    @Override
    public void showBasicPermissionsGranted() {
        markDone(basicButton);
    }

    @Override
    public void showOverlayGranted() {
        markDone(overlayButton);
    }

    @Override
    public void showModifySettingsGranted() {
        markDone(modifySettingsButton);
    }

    @Override
    public void showSettingsUnavailable() {
        showError(R.string.permissions_settings_unavailable);
    }

    @Override
    public void showNotificationGranted() {
        markDone(notificationButton);
        // Once notification access is granted, skipping it is no longer offered.
        skipNotificationButton.setVisibility(View.GONE);
    }

    @Override
    public void setNotificationPermissionRequired(boolean required) {
        // The request and skip buttons both follow the flag; when the step is not needed, continue
        // is shown at once because nothing is left to wait for.
        int visibility = required ? View.VISIBLE : View.GONE;
        notificationButton.setVisibility(visibility);
        skipNotificationButton.setVisibility(visibility);
        if (!required) {
            continueButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPrivacyStep() {
        privacyLink.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToMain() {
        continueButton.setVisibility(View.VISIBLE);
        // Shows continue and at once runs the same check the continue button runs, so the user
        // does not have to press it.
        presenter.checkRemoteConfig();
    }

    @Override
    public void showError(int messageRes) {
        errorText.setText(messageRes);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(int messageRes) {
        // The false argument is passed straight to UiUtils.showMessage; hideProgress closes the
        // dialog through hideLoadingDialog.
        dialogs.showMessage(messageRes, false);
    }

    @Override
    public void hideProgress() {
        dialogs.hideLoadingDialog();
    }
}
