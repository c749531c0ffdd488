/*
 * Supplies built-in default values for remote configuration keys, mixing String, Boolean, Long and
 * Integer values.
 */
package com.zalvelin.android.firebase;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigDefaults {

    Map<String, Object> getDefaults() {
        // A new HashMap is built on each call, so callers may modify the result freely.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("default_active_channel", "5b071b2cabcc1f688cf3ebfa");
        defaults.put("truecaller_verification_enabled", true);
        defaults.put("updated_channellist_enabled", true);
        defaults.put("remote_config_fetched", false);
        defaults.put("call_ui_launch_delay", 250L);
        defaults.put("call_ui_max_launch_count", 20L);
        defaults.put("latest_version_in_google_play", 2019102500);
        return defaults;
    }
}
