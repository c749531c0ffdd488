/*
 * Settings screen built on MaterialAboutActivity. getMaterialAboutList assembles cards of actions
 * and toggles; toggle state is read from and written to the injected SettingsPresenter, and each
 * tap handler forwards to one presenter method. Lifecycle callbacks drive the presenter: start in
 * onCreate, stop in onPause, onViewResumed in onResume and onViewDestroyed in onDestroy, after
 * which the per-screen component is cleared. As the SettingsView, it can push the privacy and
 * terms controller onto a lazily attached Conductor router, show a two-button permission dialog,
 * go back and open contact support.
 */
package com.zalvelin.android.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.danielstone.materialaboutlibrary.ConvenienceBuilder;
import com.danielstone.materialaboutlibrary.MaterialAboutActivity;
import com.danielstone.materialaboutlibrary.c.f;
import com.danielstone.materialaboutlibrary.items.MaterialAboutActionItem;
import com.danielstone.materialaboutlibrary.model.MaterialAboutCard;
import com.danielstone.materialaboutlibrary.model.MaterialAboutList;
import com.danielstone.materialaboutlibrary.util.ViewTypeManager;
import com.lorririx.drawablebadge.BadgePosition;
import com.lorririx.drawablebadge.DrawableBadge;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.law.PrivacyAndTermsContract;
import com.zalvelin.android.settings.SettingsContract.SettingsPresenter;
import com.zalvelin.android.settings.SettingsContract.SettingsView;
import com.zalvelin.android.settings.support.ContactSupportActivity;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.base.transition.ScreenTransition;
import com.zalvelin.core.util.Action;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

public class SettingsActivity extends MaterialAboutActivity implements SettingsView {

    @Inject AndroidHelper settingsPreferences;
    @Inject UiUtils permissionsHelper;
    @Inject AuthSessionStore authManager;
    @Inject SettingsPresenter presenter;
    @Inject ActivityNavigator navigator;
    @Inject AnalyticsHub analytics;

    @Inject Provider<VyngVideoView> videoViewProvider;

    /**
     * Held as a Provider, so each showPermissionsScreen call takes its presenter from the binding
     * rather than from a value fixed at injection.
     */
    @Inject Provider<PrivacyAndTermsContract.Presenter> privacyPolicyProvider;

    /**
     * Created on demand by getRouter; onBackPressed relies on it staying null until a controller
     * has been pushed.
     */
    private Router conductorRouter;

    /**
     * setPresenter lands here and changes nothing; every call site uses the injected presenter
     * field.
     */
    public void attachPresenter(SettingsPresenter presenter) {}

    @Override
    public SettingsPresenter getPresenter() {
        return getSettingsPresenter();
    }

    @Override
    public void setPresenter(SettingsPresenter basePresenter) {
        attachPresenter(basePresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds a settings component tied to this activity; onDestroy clears it so the next
        // launch builds a new one.
        VyngApplication.getInstance()
                .getAppComponent()
                .createSettingsComponent(this)
                .inject(this);
        analytics.setCurrentScreen(this, "Settings", "SettingsActivity");
        presenter.start();
        // Injection and presenter.start happen before super.onCreate, so every field the base
        // class may call back into is already set.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected MaterialAboutList getMaterialAboutList(Context context) {

        MaterialAboutList.Builder listBuilder = new MaterialAboutList.Builder();

        // The update card is added first, so when present it sits at the top of the list.
        if (presenter.isUpdateAvailable()) {
            final MaterialAboutCard.Builder updateCard = new MaterialAboutCard.Builder();

            Drawable mainDrawable = new DrawableBadge.Builder(context)
                    .a(R.drawable.ic_settings_black_24dp)
                    .c(R.color.badgeColor)
                    .f(R.dimen.badgeSize)
                    .badgePosition(BadgePosition.TOP_RIGHT)
                    .b(R.color.white)
                    .a(false)
                    .build()
                    .get(1);

            updateCard.addItem(new MaterialAboutActionItem.Builder()
                    .icon(mainDrawable)
                    .a(R.string.tap_to_update)
                    .a(this::onUpdateTapped)
                    .build());

            listBuilder.addCard(updateCard.build());
        }

        final MaterialAboutCard.Builder suggestCard = new MaterialAboutCard.Builder();

        suggestCard.addItem(new MaterialAboutActionItem.Builder()
                .icon(permissionsHelper.getTintedDrawable(R.color.black, R.drawable.ic_cloud_upload_black_24dp))
                .a(R.string.suggest_a_video)
                .a(this::onSuggestVideoTapped)
                .build());

        final MaterialAboutCard.Builder settingsCard = new MaterialAboutCard.Builder();

        settingsCard.addItem(new MaterialAboutActionItem.Builder()
                .icon(permissionsHelper.getTintedDrawable(R.color.black, R.drawable.ic_share_black_24dp))
                .a(R.string.settings_share)
                .a(this::onShareTapped)
                .build());

        settingsCard.addItem(new MaterialAboutActionItem.Builder()
                .b(R.drawable.ic_settings_tutorial)
                .a(R.string.faq_tutorial)
                .a(this::onTutorialTapped)
                .build());

        settingsCard.addItem(new MaterialAboutActionItem.Builder()
                .b(R.drawable.ic_settings_info)
                .a(R.string.contact_support)
                .a(this::onContactSupportTapped)
                .build());

        settingsCard.addItem(ConvenienceBuilder.createRateActionItem
                (context, permissionsHelper.getTintedDrawable(R.color.tangerine_yellow, R.drawable.ic_star_black_24dp)
                        , getString(R.string.about_rate_us)
                        , null));

        settingsCard.addItem(new MaterialAboutActionItem.Builder()
                .b(R.drawable.ic_settings_privacy_policy)
                .a(R.string.terms_of_use_privacy_policy)
                .a(this::onTermsTapped)
                .build());

        final MaterialAboutCard.Builder androidSetModel = new MaterialAboutCard.Builder();

        // Each toggle receives the presenter's current getter value and a reference to the
        // matching setter, so changes go straight to the presenter.
        androidSetModel.addItem(new f.a_2()
                .b(R.drawable.ic_hearing_black_24dp)
                .a(R.string.override_custom_audio)
                .a(presenter.isOverrideCustomAudio())
                .a(this.presenter::setOverrideCustomAudio)
                .a());


        androidSetModel.addItem(new f.a_2()
                .b(R.drawable.ic_lightbulb)
                .a(R.string.post_call_settings)
                .a(presenter.isPostCallSettings())
                .a(this.presenter::setPostCallSettings)
                .a());

        androidSetModel.addItem(new f.a_2()
                .b(R.drawable.ic_wifi_black_24dp)
                .a(R.string.settings_cache_wifi)
                .a(presenter.isWifiCacheEnabled())
                .a(this.presenter::setWifiCacheEnabled)
                .a());

        // Three conditions must all hold: presenter support, Lollipop or newer, and not a tablet.
        // A supported tablet, for example, gets no fullscreen row.
        if (presenter.isFullscreenSupported()) {
            if (settingsPreferences.isAtLeastLollipop() && !settingsPreferences.isTablet()) {
                androidSetModel.addItem(new f.a_2()
                        .b(R.drawable.ic_fullscreen_black_24dp)
                        .a(R.string.fullscreen_incoming_call)
                        .a(presenter.isFullscreenIncomingCall())
                        .a(this.presenter::setFullscreenIncomingCall)
                        .a());
            }
        }

        if (presenter.isGalleryCacheAvailable()) {
            androidSetModel.addItem(new f.a_2()
                    .a(permissionsHelper.getTintedDrawable(R.color.black, R.drawable.ic_gallery))
                    .a(R.string.cache_videos_to_gallery)
                    .a(presenter.isCacheVideosToGallery())
                    .a(this.presenter::setCacheVideosToGallery)
                    .a());
        }

        final MaterialAboutCard.Builder infoCard = new MaterialAboutCard.Builder();

        // If the package lookup fails, the error is only logged and the info card is still built,
        // just without the version row.
        try {
            infoCard.addItem(ConvenienceBuilder.createVersionActionItem
                    (context, permissionsHelper.getTintedDrawable(R.color.light_medium_grey, R.drawable.ic_info_outline_black_24dp)
                            , getString(R.string.version)
                            , true));
        } catch (PackageManager.NameNotFoundException e) {
            Timber.i(e);
        }
        // The phone number row appears only for a verified session.
        if (authManager.isVerified()) {
            infoCard.addItem(new MaterialAboutActionItem.Builder()
                    .icon(permissionsHelper.getTintedDrawable(R.color.light_medium_grey, R.drawable.ic_call_black_24dp))
                    .a("Registered Phone Number")
                    .b(authManager.getPhoneNumber())
                    .build());
        }
        // Cards are added in a different order from the one they were built in: settings comes
        // before suggest, then the toggles, then info.
        listBuilder.addCard(settingsCard.build());
        listBuilder.addCard(suggestCard.build());
        listBuilder.addCard(androidSetModel.build());
        listBuilder.addCard(infoCard.build());

        return listBuilder.build();
    }

    private void onUpdateTapped() {
        presenter.openUpdate();
    }

    private void onSuggestVideoTapped() {
        presenter.suggestVideo();
    }

    private void onShareTapped() {
        presenter.share();
    }

    private void onTutorialTapped() {
        presenter.openTutorial();
    }

    private void onContactSupportTapped() {
        presenter.contactSupport();
    }

    private void onTermsTapped() {
        presenter.openTerms();
    }

    @Override
    public void onBackPressed() {
        // handleBack returns true when the router consumed the press by popping a controller;
        // otherwise the activity's own back handling runs.
        if (conductorRouter != null && conductorRouter.handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stop clears pending work; onViewResumed (onResume) only closes the screen while a
        // notification-access request is still pending.
        presenter.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onViewResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told after super.onDestroy, and the component is cleared last so
        // nothing injected outlives the screen.
        getSettingsPresenter().onViewDestroyed();
        VyngApplication.getInstance().getAppComponent().clearSettingsComponent();
    }

    @Override
    protected CharSequence getActivityTitle() {
        return getString(R.string.settings);
    }

    @Override
    protected ViewTypeManager getViewTypeManager() {
        return super.getViewTypeManager();
    }

    public SettingsPresenter getSettingsPresenter() {
        return this.presenter;
    }


    /**
     * Lazily adds a ChangeHandlerFrameLayout over the content view and attaches a router with no
     * saved state, so it starts empty each time it is attached.
     */
    public Router getRouter() {
        if (this.conductorRouter == null) {
            ViewGroup container = (ViewGroup) this.findViewById(android.R.id.content);
            ChangeHandlerFrameLayout changeHandlerFrameLayout = new ChangeHandlerFrameLayout(this);
            container.addView(changeHandlerFrameLayout);
            this.conductorRouter = Conductor.attachRouter(this, changeHandlerFrameLayout, null);
            // Lets back pop the last pushed controller, which returns to the settings list instead
            // of leaving a blank overlay.
            this.conductorRouter.setPopsLastView(true);
        }

        return this.conductorRouter;
    }

    @Override
    public void showPermissionsScreen() {
        Router router = getRouter();
        // The presenter's view must be a Conductor Controller, or this cast throws
        // ClassCastException.
        router.pushController(RouterTransaction.with((Controller) privacyPolicyProvider.get().getView()).pushChangeHandler(new ScreenTransition(false)).popChangeHandler(new ScreenTransition()));
    }

    @Override
    public void showPermissionDialog(final Action action, final Action receiverOnset) {
        // The argument order is swapped on purpose: the first action runs on enable, and
        // receiverOnset runs on skip or cancel.
        buildPermissionDialog(this, receiverOnset, action);
    }

    public MaterialDialog buildPermissionDialog
            (Context context, final Action receiverOnset, Action action) {
        // The cancel listener covers closing the dialog by back or by an outside tap, and runs
        // receiverOnset just as skip does.
        MaterialDialog materialDialog =
                new MaterialDialog.Builder(context)
                        .customView(R.layout.dialog_skip_permission, true)
                        .cancelListener((DialogInterface.OnCancelListener) ( (dialog) ->
                                onPermissionDialogCancel(receiverOnset, dialog) ))
                        .show();

        // The custom layout must contain the two button ids and the title id used below, or
        // findViewById returns null.
        View shareDialogView = materialDialog.getCustomView();
        shareDialogView.findViewById(R.id.skipPermissionDialogButton)
                .setOnClickListener( (v) -> {
                            onSkipPermission(materialDialog, receiverOnset, v);
                        }
                );

        shareDialogView.findViewById(R.id.enablePermissionDialogButton)
                .setOnClickListener( (v) -> {
                            onEnablePermission(materialDialog, action, v);
                        }
                );

        ((TextView) shareDialogView.findViewById(R.id.titlePermissionDialog)).setText(R.string.full_screen_permissions);
        ((TextView) shareDialogView.findViewById(R.id.skipPermissionDialogButton)).setText(R.string.auth_later);

        return materialDialog;
    }

    private static void onPermissionDialogCancel(Action resultAction, DialogInterface dialogInterface) {
        resultAction.doAction();
    }

    /**
     * Android's dismiss does not fire the cancel listener, so receiverOnset runs only once per
     * skip.
     */
    private static void onSkipPermission(MaterialDialog materialDialog, Action resultAction, View view) {
        materialDialog.dismiss();
        resultAction.doAction();
    }

    /**
     * Runs the enable action passed as the first argument of showPermissionDialog.
     */
    private static void onEnablePermission(MaterialDialog materialDialog, Action resultAction, View view) {
        materialDialog.dismiss();
        resultAction.doAction();
    }

    @Override
    public void goBack() {
        // Routes through onBackPressed, so any pushed controller is popped before the activity
        // itself is left.
        onBackPressed();
    }

    @Override
    public void openContactSupport() {
        Intent intent = ContactSupportActivity.createIntent(this);
        // The support screen is started through the navigator's new-task path rather than by
        // startActivity here.
        navigator.startInNewTask(intent);
    }
}
