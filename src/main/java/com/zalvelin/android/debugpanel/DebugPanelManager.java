/*
 * Builds the debug drawer's toggles, spinners and server URL input, and sends each change into the
 * feature-flag store, the API base URL or an app restart. createDebugDrawer calls buildActions,
 * which fills an insertion-ordered map keyed by flag name and copies stored flag values into the
 * switches the first time only. applyActions then writes every control's current value back into
 * the flag store. Each listener writes one hard-coded key, and the same key strings are the map
 * keys, so the two must be renamed together. Turning on ICE or changing the server URL ends in a
 * delayed process restart.
 */
package com.zalvelin.android.debugpanel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zalvelin.android.R;
import com.zalvelin.android.auth.AuthFlowController;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.postcall.PostCallVariant;
import com.zalvelin.android.ui.debug.BuildInfoRow;
import com.zalvelin.android.ui.debug.CallsInfoRow;
import com.zalvelin.android.ui.debug.DialerAction;
import com.zalvelin.android.ui.debug.InputAction;
import com.zalvelin.android.ui.debug.SimpleSwitchAction;
import com.zalvelin.android.ui.debug.SpinnerAction;
import com.zalvelin.android.ui.debug.SwitchAction;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.palaima.debugdrawer.DebugDrawer;
import io.palaima.debugdrawer.actions.Action;
import io.palaima.debugdrawer.actions.ActionsModule;
import io.reactivex.Completable;
import timber.log.Timber;

/**
 * Lets view and set values of debug panel flags and other settings.
 * May work only with debug panel appearance configured in {@link DebugPanelManager#buildActions}
 */
public class DebugPanelManager {

    /**
     * Flag store that every switch and spinner value is written to with putBoolean or putString,
     * and that switches are seeded from on first initialization.
     */
    private FeatureFlags abTestStore;
    private AppPreferencesModel preferences;
    /**
     * Backs the controls' own saved state as well as the one-time "is panel initialized" marker.
     */
    private LocalStorage panelPrefs;
    private ApiEndpoints serverUrlStore;
    private ToastUtils toaster;
    /**
     * Used only to build the relaunch intent and alarm in restartApplication; if it is null, the
     * restart logs and returns.
     */
    private Context context;
    private PermissionsHelper appSettings;

    public DebugPanelManager(
        FeatureFlags abTestStore,
        AppPreferencesModel preferences,
        LocalStorage panelPrefs,
        ApiEndpoints serverUrlStore,
        ToastUtils toaster,
        Context context,
        PermissionsHelper appSettings
    ) {
        this.abTestStore = abTestStore;
        this.preferences = preferences;
        this.panelPrefs = panelPrefs;
        this.serverUrlStore = serverUrlStore;
        this.toaster = toaster;
        this.context = context;
        this.appSettings = appSettings;
    }

    /**
     * Order matters: the drawer is built from the map's values in insertion order, then
     * applyActions stores their current values. An action type that applyActions does not handle
     * makes this throw after the drawer is built, so no drawer is returned.
     */
    public DebugDrawer createDebugDrawer(Activity activity, ActivityNavigator navigator) {
        Map<String, Action> actionsMap = buildActions();
        Collection<Action> actions = actionsMap.values();

        Action[] actionsArray = actions.toArray(new Action[actions.size()]);

        DebugDrawer drawer = new DebugDrawer.Builder(activity)
            .modules(
                new ActionsModule(actionsArray),
                new DialerAction(activity, navigator),
                new BuildInfoRow(),
                new CallsInfoRow(),
                new io.palaima.debugdrawer.commons.a_2()
            )
            .build();

        applyActions(actionsMap);
        return drawer;
    }

    /**
     * Returns a fresh map on each call; the LinkedHashMap keeps the order in which actions are
     * added, and that becomes their order in the drawer.
     */
    public Map<String, Action> buildActions() {
        // Runs before any control is created, so the guard fires before any flag is touched.
        checkNotProduction();
        LinkedHashMap<String, Action> actions = new LinkedHashMap<>();

        // Build flavor check
        if ("development".equals("sharedRingtones")) {
            addSoundIconAction(actions);
        }

        addMainActions(actions);

        // Done after all actions exist, so loadStoredValues sees every switch.
        initializeOnce(actions);

        return actions;
    }

    /**
     * Each key is also the flag name written by the matching listener and by applyActions, so a
     * key changed here must also be changed in its setter.
     */
    private void addMainActions(Map<String, Action> actions) {
        actions.put("use_new_incall",
            new SwitchAction.Builder(panelPrefs)
                .setTitle("Use ICE")
                .setDescription("Turn on new InCall features")
                .setListener(this::setIceEnabled)
                .build()
        );

        actions.put("is_shared_ringtones_enabled",
            new SwitchAction.Builder(panelPrefs)
                .setTitle("Shared ringtones")
                .setDescription("Turn on shared ringtones feature")
                .setListener(this::setSharedRingtonesEnabled)
                .build()
        );

        actions.put("MERGE_CALLS",
            new SwitchAction.Builder(panelPrefs)
                .setTitle("Turn on Merge calls button")
                .setDescription("Turn on merge calls button when you have several calls simultaneously." +
                    " It creates a conference call")
                .setListener(this::setMergeCallsEnabled)
                .build());

        actions.put("comments_button_show",
            new SwitchAction.Builder(panelPrefs)
                .setTitle("Comments")
                .setDescription("Turn on comments button visibility and comments functionality")
                .setListener(this::setCommentsButtonEnabled)
                .build());

        actions.put("share_via_whatsapp",
            new SwitchAction.Builder(panelPrefs)
                .setTitle("Share via WhatsApp")
                .setDescription("Enable sharing via WhatsApp")
                .setListener(this::setShareViaWhatsappEnabled)
                .build());

        actions.put("new_delhi_tik_tok_media",
            new SwitchAction.Builder(panelPrefs)
                .setTitle("Tik Toc New Delhi")
                .setDescription("Turn on New Delhi Tic Tok video behaviour on start")
                .setListener(this::setTikTokNewDelhiEnabled)
                .build());

        actions.put("persistent_search", new SwitchAction.Builder(panelPrefs)
            .setTitle("Persistent Search")
            .setDescription("Turn on persistent search")
            .setListener(this::setPersistentSearchEnabled)
            .build());

        actions.put("show_camera_button", new SwitchAction.Builder(panelPrefs)
            .setTitle("Show Camera")
            .setDescription("Turn on to show camera button after a tap on FAB")
            .setListener(this::setShowCameraEnabled)
            .build());

        actions.put("tik_tok", new SwitchAction.Builder(panelPrefs)
            .setTitle("TikTok V2")
            .setDescription("Turn on TikTok A/B test")
            .setListener(this::setTikTokEnabled)
            .build());

        // Spinner entries are the enum names, and the selected string is stored unchanged under
        // post_call_variants.
        List<String> postCallVariants = new ArrayList<>();
        postCallVariants.add(PostCallVariant.DEFAULT.toString());
        postCallVariants.add(PostCallVariant.THUMBNAILS_TRENDING.toString());
        postCallVariants.add(PostCallVariant.AUTOPLAY_TRENDING.toString());
        postCallVariants.add(PostCallVariant.PINK_BUTTON.toString());

        actions.put("post_call_variants", new SpinnerAction<>(
                "PostCall variant",
                "Select a variant for PostCallScreen",
                postCallVariants,
                this::setPostCallVariant,
                panelPrefs
        ));

        List<String> otpProviders = new ArrayList<>();
        otpProviders.add(AuthFlowController.AuthProvider.PHONE.toString());
        otpProviders.add(AuthFlowController.AuthProvider.GUPSHUP.toString());
        otpProviders.add(AuthFlowController.AuthProvider.TWILIO.toString());
        otpProviders.add(AuthFlowController.AuthProvider.TWOFACTOR.toString());

        actions.put("otp_provider", new SpinnerAction<>(
            "Otp provider",
            "Select an sms provider that will send you one time password for authorizations",
            otpProviders,
            this::setOtpProvider,
            panelPrefs
        ));

        // These are only suggestions for the input field; whatever is entered is passed to
        // setServerUrl.
        List<String> urls = new ArrayList<>();
        urls.add("https://api-dev.backend.example/api/v2/");
        urls.add("https://api-prod.backend.example/api/v2/");

        // The key "Server chooser" is matched literally in applyServerChooser, and any other key
        // on an InputAction throws there. reloadIfChanged is told whether the value changed.
        actions.put("Server chooser", new InputAction(
            "Server url. Don't forget to clear the app before changing the server!",
            "Select the server that will be used in work. " +
            "Start typing to see existing variants.",
            urls,
            this::setServerUrl,
            panelPrefs,
            this::reloadIfChanged
        ));
    }

    /**
     * Besides the flag, also writes the preference and restarts the process about one second
     * later, so the new in-call setting is read on launch.
     */
    private void setIceEnabled(boolean isChecked) {
        preferences.setTurnOnIceForDebug(isChecked);
        storeAbFlag("use_new_incall", isChecked);
        scheduleRestart();
    }

    private void setSharedRingtonesEnabled(boolean isChecked) {
        storeAbFlag("is_shared_ringtones_enabled", isChecked);
    }

    private void setMergeCallsEnabled(boolean isChecked) {
        storeAbFlag("MERGE_CALLS", isChecked);
    }

    private void setCommentsButtonEnabled(boolean isChecked) {
        storeAbFlag("comments_button_show", isChecked);
    }

    private void setShareViaWhatsappEnabled(boolean isChecked) {
        storeAbFlag("share_via_whatsapp", isChecked);
    }

    private void setTikTokNewDelhiEnabled(boolean isChecked) {
        storeAbFlag("new_delhi_tik_tok_media", isChecked);
    }

    private void setPersistentSearchEnabled(boolean isChecked) {
        storeAbFlag("persistent_search", isChecked);
    }

    private void setShowCameraEnabled(boolean isChecked) {
        storeAbFlag("show_camera_button", isChecked);
    }

    private void setTikTokEnabled(boolean isChecked) {
        storeAbFlag("tik_tok", isChecked);
    }

    private void setPostCallVariant(String variant) {
        storeAbValue("post_call_variants", variant);
    }

    private void setOtpProvider(String provider) {
        storeAbValue("otp_provider", provider);
    }

    @SuppressLint("CheckResult")
    private void reloadIfChanged(Boolean isChanged) {
        if (isChanged) {
            scheduleRestart();
        }
    }

    @SuppressLint({"RxDefaultScheduler", "RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    private void scheduleRestart() {
        toaster.showInfoToast(R.string.debug_server_url_changed);
        Completable.complete()
            .delay(1000, TimeUnit.MILLISECONDS)
            .subscribe(() -> restartNow());
    }

    /**
     * Declared to throw so it fits the Rx Action lambda used in scheduleRestart.
     */
    private void restartNow() throws Exception {
        restartApplication(context);
    }

    private void setServerUrl(String serverUrl) {
        serverUrlStore.setApiBaseUrl(serverUrl);
    }

    private void addSoundIconAction(Map<String, Action> actions) {
        actions.put("is_sound_icon_during_call_enabled",
            new SwitchAction.Builder(panelPrefs)
                .setTitle("Sound icon on call")
                .setDescription("Turn on sound icon during incoming calls")
                .setListener(this::setSoundIconEnabled)
                .build()
        );
    }

    private void setSoundIconEnabled(boolean isSoundIconEnabled) {
        storeAbFlag("is_sound_icon_during_call_enabled", isSoundIconEnabled);
    }

    /**
     * Stores the current values of the given actions.
     *
     * @param actions actions by their keys
     */
    public void applyActions(Map<String, Action> actions) {
        checkNotProduction();
        // Dispatches on the concrete type. SwitchAction and SpinnerAction are checked before
        // SimpleSwitchAction, and any other type aborts the loop with an exception, which leaves
        // the entries before it already stored.
        for (Map.Entry<String, Action> actionEntry : actions.entrySet()) {
            if (actionEntry.getValue() instanceof SwitchAction) {
                boolean isChecked = ((SwitchAction) actionEntry.getValue()).isChecked();
                storeAbFlag(actionEntry.getKey(), isChecked);
            } else if (actionEntry.getValue() instanceof SpinnerAction) {
                SpinnerAction spinnerAction = (SpinnerAction) actionEntry.getValue();
                // The selected item is cast to String, which matches the String lists given to
                // both spinners.
                storeAbValue(actionEntry.getKey(), (String) spinnerAction.getSelectedItem());
            } else if (actionEntry.getValue() instanceof InputAction) {
                InputAction inputAction = (InputAction) actionEntry.getValue();
                applyServerChooser(actionEntry.getKey(), inputAction.loadSavedValue());
            } else if (actionEntry.getValue() instanceof SimpleSwitchAction) {
                // nothing to apply
            } else {
                throw new IllegalArgumentException(
                    "Your action type is unsupported at the moment. " +
                    "Add its handler here, if you need it"
                );
            }
        }
    }

    private void applyServerChooser(String key, String value) {
        // Only the server chooser input is supported; an InputAction under any other key throws.
        if ("Server chooser".equals(key)) {
            if (!value.isEmpty()) {
                serverUrlStore.setApiBaseUrl(value);
                //if not saved any, will continue to use previously saved or default
            }
        } else {
            throw new IllegalArgumentException(
                "Your action is unsupported at the moment. " +
                "Add its handler here, if you need it"
            );
        }
    }


    private void checkNotProduction() {
        if ("sharedRingtones".contains("prod")) {
            throw new IllegalStateException("We must not use debug panel in production builds");
        }
    }

    /**
     * After the first call the marker stays true, so later builds keep each switch's own saved
     * state instead of overwriting it from the flag store.
     */
    private void initializeOnce(Map<String, Action> actionsMap) {
        if (!isPanelInitialized()) {
            loadStoredValues(actionsMap);
            setPanelInitialized(true);
        }
    }

    /**
     * Only switches are seeded; spinner and input values keep their own saved state.
     */
    private void loadStoredValues(Map<String, Action> actionsMap) {
        for (Map.Entry<String, Action> actionEntry : actionsMap.entrySet()) {
            if (actionEntry.getValue() instanceof SwitchAction) {
                boolean isTurnedOn = readAbFlag(actionEntry.getKey());
                ((SwitchAction) actionEntry.getValue()).setChecked(isTurnedOn);
            }
        }
    }

    /**
     * On if either source says so. For example, resolveFlag returning false and a stored true
     * gives true, while false from both gives false.
     */
    private boolean readAbFlag(String key) {
        return abTestStore.resolveFlag(key, false) || abTestStore.getBoolean(key);
    }

    private void storeAbFlag(String key, boolean value) {
        abTestStore.putBoolean(key, value);
        Timber.i("Ab test value set from Debug panel: %s : %s", key, value);
    }

    private void storeAbValue(String key, String value) {
        abTestStore.putString(key, value);
        Timber.i("Ab test value set from Debug panel: %s : %s", key, value);
    }

    private boolean isPanelInitialized() {
        // The same string is used as both storage name and key. A missing value reads as false, so
        // the first build loads flag values.
        return panelPrefs.getBooleanOrDefault("is panel initialized", "is panel initialized", false);
    }

    private void setPanelInitialized(boolean isInitialized) {
        panelPrefs.putBoolean("is panel initialized", "is panel initialized", isInitialized);
    }

    /**
     * Schedules the app's launch activity to start about 100 ms later through AlarmManager, then
     * ends the process with System.exit(0). Any missing piece along the way is logged and the
     * method returns without exiting.
     */
    private static void restartApplication(Context context) {
        try {
            if(context == null) {
                Timber.e("Was not able to restart application, Context null");
                return;
            }
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                Timber.e("Was not able to restart application, PM null");
                return;
            }
            Intent mStartActivity = pm.getLaunchIntentForPackage(context.getPackageName());
            if (mStartActivity == null) {
                Timber.e("Was not able to restart application, mStartActivity null");
                return;
            }
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int mPendingIntentId = 223344;
            // FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code,
            // so a repeated restart does not reuse an old one.
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
            System.exit(0);
        } catch (Exception ex) {
            // Any failure, including a null AlarmManager, is only logged, and the process keeps
            // running.
            Timber.e("Was not able to restart application");
        }
    }

}
