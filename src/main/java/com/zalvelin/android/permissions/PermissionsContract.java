package com.zalvelin.android.permissions;

import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

import io.reactivex.subjects.PublishSubject;

/**
 * The step-by-step permissions screen (the one used without the own dialer) and its presenter.
 */
public interface PermissionsContract {

    interface View2 extends BaseView<Presenter> {

        void showContinueButton();

        void showIcePermissionPrompt();

        void showVideoDescription(String text);

        void showBasicPermissionsGranted();

        void showOverlayGranted();

        void showModifySettingsGranted();

        void showSettingsUnavailable();

        void showNotificationGranted();

        /**
         * False drops the notification-access step from the screen.
         */
        void setNotificationPermissionRequired(boolean required);

        void showPrivacyStep();

        /** Every permission needed is held: the screen may be left. */
        void navigateToMain();

        void showError(int messageRes);

        void showProgress(int messageRes);

        void hideProgress();
    }

    /**
     * Emits "PRIVACY_CLICKED" and, when the user is done, "ALL_SET_CLICKED".
     */
    interface Presenter extends PresenterView<View2, String> {

        void requestBasicPermissions();

        void requestOverlayPermission();

        void requestModifySettings();

        void requestNotificationPermission();

        void onNotificationSkipped();

        void onPrivacyClicked();

        /** The user is done: goes on once the remote config is there (or could not be had). */
        void checkRemoteConfig();

        /**
         * Called each time the screen comes back to the front while attached, so grants made in
         * system settings are picked up.
         */
        void onPermissionsReturned();

        void onDestroy();

        PublishSubject<String> getResults();

        /**
         * The same subject as getResults: a subscriber to either gets the same events.
         */
        default PublishSubject<String> getActions() {
            return getResults();
        }
    }
}
