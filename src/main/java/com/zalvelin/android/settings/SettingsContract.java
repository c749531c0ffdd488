/*
 * Pairs the view and presenter of the settings screen. The presenter exposes getter and setter
 * pairs that SettingsActivity uses to seed and update its toggles, plus one action method per
 * tappable row. In return, the presenter drives the view through the show, goBack and
 * openContactSupport calls.
 */
package com.zalvelin.android.settings;

import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.util.Action;

public interface SettingsContract {

    interface SettingsView extends BaseView<SettingsPresenter> {
        void showPermissionsScreen();
        /**
         * In SettingsActivity, positiveAction runs on the enable button, and negativeAct runs on
         * skip or on cancelling the dialog.
         */
        void showPermissionDialog(final Action positiveAction, final Action negativeAct);
        void goBack();
        void openContactSupport();
    }

    interface SettingsPresenter extends BasePresenter<SettingsView> {
        void suggestVideo();
        void openUpdate();
        void setCacheVideosToGallery(boolean isChecked);
        boolean isCacheVideosToGallery();
        boolean isWifiCacheEnabled();
        void setWifiCacheEnabled(boolean isChecked);
        boolean isGalleryCacheAvailable();
        boolean isOverrideCustomAudio();
        void setOverrideCustomAudio(boolean isChecked);
        boolean isFullscreenIncomingCall();
        void setFullscreenIncomingCall(boolean isChecked);
        boolean isPostCallSettings();
        void setPostCallSettings(boolean isChecked);
        void openTutorial();
        void contactSupport();
        void openTerms();
        void share();
        /**
         * SettingsActivity calls this from onResume, after super.onResume.
         */
        void onViewResumed();
        void onViewDestroyed();
        /**
         * Checked together with the view's Lollipop and tablet tests before the fullscreen toggle
         * is shown.
         */
        boolean isFullscreenSupported();
        /**
         * True adds the update card at the top of the settings list.
         */
        boolean isUpdateAvailable();
    }
}
