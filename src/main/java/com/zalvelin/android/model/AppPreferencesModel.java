/*
 * Reads and writes app settings in LocalStorage as key and value pairs, and each getter supplies a
 * default for when its setter has never run. A few getters mix stored values with other inputs.
 * The vibration default follows a feature flag. getShouldUseFreshIce combines device checks with a
 * dialer support check that is cached in a field and in storage, and that is reported to analytics
 * when first computed. Keys are plain strings, so renaming one leaves values saved under the old
 * name unread.
 */
package com.zalvelin.android.model;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;

import com.zalvelin.android.util.BundleBuilder;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;

import timber.log.Timber;

public class AppPreferencesModel  {

    private static final String INSTALL_REFERRER_DATA = "installReferrerData";
    private static final String APP_PREFERENCES_STORAGE = "APP_PREFERENCES_STORAGE";

    /**
     * DIALER_SUPPORT stores the result of isFreshIceSupported as "supported", "not_supported" or
     * "not_supported_lollipop"; a missing entry reads as "not_checked".
     */
    private static final String DIALER_SUPPORT = "isDialerSupported";
    private static final String CACHE_VIDEOS_TO_GALLERY  = "cacheVideosToGallery";

    private static final String IS_FIRST_LAUNCH = "isfirstlaunch";

    /**
     * In-memory copy of the dialer support result. It is null until isFreshIceSupported first runs
     * on this instance, and after that storage is not read again.
     */
    private String freshIceSupported;

    private static final String DEBUG_ICE = "debugIce";
    private static final String LAST_DOZE_WHITELIST_ASK = "lastDozeWhitelistAsk";
    private static final String CURRENT_ACTIVE_CHANNEL = "currentActiveChannel";

    /**
     * Returned by getCurrentActiveChannel when no channel id has been saved.
     */
    private static final String STARTING_CHANNEL = "592326bdf36d285f678a29b7";

    private static final String SHOULD_SHOW_FULL_SCREEN_CALL = "shouldShowFullScreenCall";
    private static final String SHOULD_SHOW_POST_CALL_WIDGET = "shouldShowPostCallWidget";
    private static final String SHOULD_UPDATE_ON_WIFI = "shouldUpdateOnWifi";
    private static final String SHOULD_SYNC_RINGTONES = "shouldSyncRingtones";
    private static final String SHOULD_VIBRATE_DURING_CALL = "shouldVibrateDuringCall";
    private static final String IS_FIRST_AUTH = "isFirstAuth";
    private static final String OVERRIDE_USERS_CUSTOM_RINGTONES = "overrideUsersCustomRingtones";
    private static final String SKIPPED_NOTIFICATION_PERMISSIONS = "skippedNotificationPermission";
    private static final String PERSONAL_INFORMATION_DISCLAIMER_ACCEPTED = "personalInformationDisclamerAccepted";
    private static final String FIRST_CHANNEL_DETAILS_START = "first_channel_detail_start";
    private static final String SAVED_VERSION_CODE = "savedVersionCode";
    /**
     * These two keys are public, unlike the others; they back the Xiaomi overlay and audio skip
     * flags.
     */
    public static final String XIAOMI_OVERLAY = "xiaomiOverlay";
    public static final String XIAOMI_AUDIO = "xiaomiAudio";
    private final LocalStorage localData;
    private final Context context;
    private final FeatureFlags abTestRepository;
    private final AndroidHelper appUtils;
    private final AnalyticsHub analytics;
    private boolean shouldSyncCustomRingtones;

    /**
     * Only stores its dependencies; nothing is read from storage until a getter runs.
     */
    public AppPreferencesModel(AndroidHelper appUtils, LocalStorage appSettingsLocalData,
                               FeatureFlags abTestRepository, AnalyticsHub analytics, Context context) {
        this.appUtils = appUtils;
        this.localData = appSettingsLocalData;
        this.abTestRepository = abTestRepository;
        this.analytics = analytics;
        this.context = context;
    }

    /**
     * Returns STARTING_CHANNEL until setCurrentActiveChannel has stored an id.
     */
    public String getCurrentActiveChannel(){
        return localData.getStringOrDefault(APP_PREFERENCES_STORAGE,
                CURRENT_ACTIVE_CHANNEL, STARTING_CHANNEL);
    }
    public void setCurrentActiveChannel(String id){
        localData.putString(APP_PREFERENCES_STORAGE,
                CURRENT_ACTIVE_CHANNEL, id);
    }

    /**
     * Defaults to true, so this setting is on until it is turned off.
     */
    public boolean getShouldShowFullScreenCall(){
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE,
                SHOULD_SHOW_FULL_SCREEN_CALL, true);
    }
    public void setShouldShowFullScreenCall(boolean shouldShowFullScreen){
        localData.putBoolean(APP_PREFERENCES_STORAGE,
                SHOULD_SHOW_FULL_SCREEN_CALL, shouldShowFullScreen);
    }

    /**
     * Defaults to true, like the full screen setting.
     */
    public boolean getShouldShowPostCallWidget(){
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE,
                SHOULD_SHOW_POST_CALL_WIDGET, true);
    }
    public void setShouldShowPostCallWidget(boolean shouldShowPostCallWidget){
        localData.putBoolean(APP_PREFERENCES_STORAGE,
                SHOULD_SHOW_POST_CALL_WIDGET, shouldShowPostCallWidget);
    }

    public boolean getShouldUpdateOnlyOnWifi(){
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE,
                SHOULD_UPDATE_ON_WIFI, false);
    }
    public void setShouldUpdateOnlyOnWifi(boolean shouldUpdateOnWifi){
        localData.putBoolean(APP_PREFERENCES_STORAGE,
                SHOULD_UPDATE_ON_WIFI, shouldUpdateOnWifi);
    }

    /**
     * The caller chooses the key, which shares the storage with the fixed keys above, so a key
     * equal to one of them would read or write that setting. Unlike the other getters, this one
     * passes no default.
     */
    public boolean getSocialSyncEnabled(String key){
        return localData.getBoolean(APP_PREFERENCES_STORAGE,
                key);
    }
    public void setSocialSyncEnabled(String key, boolean shouldEnable){
        localData.putBoolean(APP_PREFERENCES_STORAGE,
                key, shouldEnable);
    }

    /**
     * -1 means no version code has been saved. Android version codes are positive, so any saved
     * code differs from it.
     */
    public int getSavedVersionCode(){
        return localData.getIntOrDefault(APP_PREFERENCES_STORAGE,
                SAVED_VERSION_CODE, -1);
    }
    public void setSavedVersionCode(int savedVersionCode){
        localData.putInt(APP_PREFERENCES_STORAGE,
                SAVED_VERSION_CODE, savedVersionCode);
    }

    public boolean isFirstLaunchOld(){
        return localData.getBooleanOrDefault("", IS_FIRST_LAUNCH, true);
    }

    /**
     * True until setIsFirstAuth(false) has been stored.
     */
    public boolean isFirstAuth() {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, IS_FIRST_AUTH, true);
    }

    public void setIsFirstAuth(boolean isFirst) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, IS_FIRST_AUTH, isFirst);
    }

    public String getInstallReferrerData() {
        return localData.getStringOrDefault(APP_PREFERENCES_STORAGE, INSTALL_REFERRER_DATA, "");
    }

    public void setInstallReferrerData(String referrer) {
        localData.putString(APP_PREFERENCES_STORAGE, INSTALL_REFERRER_DATA, referrer);
    }

    public boolean getNeedsOverrideCustomRingtones() {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, OVERRIDE_USERS_CUSTOM_RINGTONES, false);
    }

    public void setNeedsOverrideCustomRingtones(boolean needsOverride) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, OVERRIDE_USERS_CUSTOM_RINGTONES, needsOverride);
    }

    public boolean getUserSkippedNotificationPermission() {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, SKIPPED_NOTIFICATION_PERMISSIONS, false);
    }

    public void setUserSkippedNotificationPermission(boolean userSkipped) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, SKIPPED_NOTIFICATION_PERMISSIONS, userSkipped);
    }

    /**
     * The key is a literal rather than a constant, so the getter and the setter must keep the same
     * spelling.
     */
    public boolean getIsMissingWriteSettingsActivity () {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, "isMissingWriteSettingsActivity", false);
    }

    public void setIsMissingWriteSettingsActivity(boolean missingWriteSettingActivity) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, "isMissingWriteSettingsActivity", missingWriteSettingActivity);
    }

    /**
     * The feature flag only picks the default. With nothing stored, flag on gives true and flag
     * off gives false; once the setter has stored a value, that value is returned whatever the
     * flag says.
     */
    public boolean getShouldVibrateDuringCall() {
        if (abTestRepository.getBoolean("vibrate_during_call_enabled")) {
            return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, SHOULD_VIBRATE_DURING_CALL, true);
        } else {
            // no vibration by default
            return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, SHOULD_VIBRATE_DURING_CALL, false);
        }
    }

    /**
     * The stored value overrides the flag-driven default in getShouldVibrateDuringCall.
     */
    public void setShouldVibrateDuringCall(boolean shouldUpdatePrivate) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, SHOULD_VIBRATE_DURING_CALL, shouldUpdatePrivate);
    }

    public boolean cacheVideosToExternalStorage() {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, CACHE_VIDEOS_TO_GALLERY, true);
    }

    public void setCacheVideosToExternalStorage(boolean shouldCacheToGallery){
        localData.putBoolean(APP_PREFERENCES_STORAGE, CACHE_VIDEOS_TO_GALLERY, shouldCacheToGallery);
    }

    /**
     * 0 means no ask has been stored yet; the timestamp's unit is whatever the caller passes to
     * the setter.
     */
    public long getLastDozeWhitelistAsk(){
        return localData.getLongOrDefault(APP_PREFERENCES_STORAGE, LAST_DOZE_WHITELIST_ASK, 0L);
    }

    public void setLastDozeWhitelistAsk(long timestamp){
        localData.putLong(APP_PREFERENCES_STORAGE, LAST_DOZE_WHITELIST_ASK, timestamp);
    }

    public boolean getPersonalInformationDisclaimerAccepted() {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, PERSONAL_INFORMATION_DISCLAIMER_ACCEPTED, false);
    }

    public void setPersonalInformationDisclaimerAccepted(boolean accepted) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, PERSONAL_INFORMATION_DISCLAIMER_ACCEPTED, accepted);
    }

    /**
     * True until setFirstChannelDetailsOpen(false) has been stored.
     */
    public boolean isFirstChannelDetailsOpen() {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, FIRST_CHANNEL_DETAILS_START, true);
    }

    public void setFirstChannelDetailsOpen(boolean isFirst) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, FIRST_CHANNEL_DETAILS_START, isFirst);
    }

    /**
     * True when the dialer check says supported on a non-Oppo device, or on any Xiaomi device at
     * Nougat or later whatever the check says. isFreshIceSupported is evaluated first, so the
     * check and its one-time analytics event run even on Xiaomi. Example: Oppo with support gives
     * false, and Xiaomi on Nougat without support gives true.
     */
    public boolean getShouldUseFreshIce() {
        return (isFreshIceSupported() && !appUtils.isOppo()) ||
                (appUtils.isXiaomi() && appUtils.isAtLeastNougat());
    }

    /**
     * Writes the DEBUG_ICE flag; isIceTurnedOnForDebug reads it back with true as its default.
     */
    public void setTurnOnIceForDebug(boolean turnOnFreshIce) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, DEBUG_ICE, turnOnFreshIce);
    }

    private boolean isIceTurnedOnForDebug() {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, DEBUG_ICE, true);
    }

    // The check result is kept in memory and in storage, so the dialer lookup runs only once
    private boolean isFreshIceSupported() {
        if (freshIceSupported == null) {
            // A missing entry reads as "not_checked", which is the only value that triggers the
            // lookup below.
            String isSupported = localData.getStringOrDefault(APP_PREFERENCES_STORAGE, DIALER_SUPPORT, "not_checked");

            if ("not_checked".equals(isSupported)) {
                // ACTION_CHANGE_DEFAULT_DIALER exists from API 23 (Marshmallow), so earlier
                // releases are recorded as "not_supported_lollipop" without a lookup.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    Intent getDefault = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                    getDefault.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, context.getPackageName());
                    // Supported means some activity on the device resolves the request to make
                    // this app's package the default dialer.
                    boolean hasResolvedActivity = getDefault.resolveActivity(context.getPackageManager()) != null;
                    if (hasResolvedActivity) {
                        isSupported = "supported";
                    } else {
                        isSupported = "not_supported";
                    }
                } else {
                    isSupported = "not_supported_lollipop";
                }

                // Logged only when the value was computed just now; later calls and later launches
                // read the stored result and log nothing.
                analytics.logEvent("dialer_support", new BundleBuilder().put("is_supported", isSupported).build());
                Timber.d("AppPreferencesModel::isFreshIceSupported: ice is %s", isSupported);
            }
            // Also runs for a value loaded from storage, rewriting the same string and filling the
            // in-memory field.
            setFreshIceSupported(isSupported);
        }

        // Only "supported" counts; both not-supported strings give false.
        return "supported".equals(freshIceSupported);
    }

    /**
     * Keeps the field and the stored entry in step, so later instances skip the check too.
     */
    private void setFreshIceSupported(String freshIceSupported) {
        this.freshIceSupported = freshIceSupported;
        localData.putString(APP_PREFERENCES_STORAGE, DIALER_SUPPORT, freshIceSupported);
    }

    public boolean getXiaomiOverlaySkip() {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, XIAOMI_OVERLAY, false);
    }

    public void setXiaomiOverlaySkip(boolean toggle) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, XIAOMI_OVERLAY, toggle);
    }

    public boolean getXiaomiAudioSkip() {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, XIAOMI_AUDIO, false);
    }

    public void setXiaomiAudioSkip(boolean toggle) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, XIAOMI_AUDIO, toggle);
    }

    public boolean getShouldSyncCustomRingtones() {
        return localData.getBooleanOrDefault(APP_PREFERENCES_STORAGE, SHOULD_SYNC_RINGTONES, true);
    }

    public void setShouldSyncCustomRingtones(boolean shouldSync) {
        localData.putBoolean(APP_PREFERENCES_STORAGE, SHOULD_SYNC_RINGTONES, shouldSync);
    }
}
