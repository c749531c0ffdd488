/*
 * Supplies default feature-flag values keyed by the same names the debug panel writes. Values mix
 * Booleans, display text, enum names and the strings "disabled_locally" and "enabled_locally".
 */
package com.zalvelin.android.debugpanel;

import com.zalvelin.android.postcall.PostCallVariant;

import java.util.HashMap;
import java.util.Map;

/**
 * Default values of feature flags.
 */
public class DefaultFlags {
    /**
     * Returns a new mutable HashMap on each call, so callers may change it without affecting later
     * calls; its iteration order is unspecified.
     */
    public Map<String, Object> defaultFlags() {
        Map<String, Object> flagsDefaultsMap = new HashMap<>();
        flagsDefaultsMap.put("lazy_notification_permission_enabled", "disabled_locally");
        flagsDefaultsMap.put("vibrate_during_call_enabled", false);
        flagsDefaultsMap.put("is_sound_icon_during_call_enabled", true);
        flagsDefaultsMap.put("feature_public_upload_enabled", true);
        flagsDefaultsMap.put("is_set_video_screen_enabled", true);
        flagsDefaultsMap.put("is_shared_ringtones_enabled", true);
        flagsDefaultsMap.put("draw_video_permission_description", "To show your video ringtone");
        // Shares its default with DebugKeys, the PHONE provider name, which is one of the
        // otp_provider spinner's choices.
        flagsDefaultsMap.put("otp_provider", DebugKeys.defaultOtpProvider);
        flagsDefaultsMap.put("custom_ringtones_as_home", "disabled_locally");

        flagsDefaultsMap.put("hide_set_channel_button", "disabled_locally");

        flagsDefaultsMap.put("cache_to_external_storage", "disabled_locally"); //disabled by default
        flagsDefaultsMap.put("is_subtle_ringtone_enabled", "disabled_locally");
        flagsDefaultsMap.put("ask_for_doze_whitelist", false);

        flagsDefaultsMap.put("gupshup_vs_2factor_enabled", false);
        // The only key set to "enabled_locally" here; its panel switch also calls setIceEnabled
        // and triggers a restart.
        flagsDefaultsMap.put("use_new_incall", "enabled_locally");
        flagsDefaultsMap.put("videos_tab_hidden", "disabled_locally");
        flagsDefaultsMap.put("MERGE_CALLS", "disabled_locally");

        flagsDefaultsMap.put("comments_button_show", "disabled_locally");

        flagsDefaultsMap.put("share_via_whatsapp", "disabled_locally");
        flagsDefaultsMap.put("new_delhi_tik_tok_media", "disabled_locally");

        //PostCall
        flagsDefaultsMap.put("post_call_variants", PostCallVariant.DEFAULT.toString());

        //Persistent Search
        flagsDefaultsMap.put("persistent_search", "disabled_locally");

        flagsDefaultsMap.put("show_camera_button", "disabled_locally");

        flagsDefaultsMap.put("tik_tok", "disabled_locally");
        return flagsDefaultsMap;
    }
}
