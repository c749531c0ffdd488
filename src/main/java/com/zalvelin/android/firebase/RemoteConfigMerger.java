/*
 * Combines the remote-configuration defaults with the app's default flags into one map. App values
 * override remote ones, and an error is logged when the two sets share keys.
 */
package com.zalvelin.android.firebase;

import com.zalvelin.android.debugpanel.DefaultFlags;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class RemoteConfigMerger {

    private DefaultFlags appDefaults;
    private RemoteConfigDefaults remoteDefaults;

    public RemoteConfigMerger(DefaultFlags appDefaults, RemoteConfigDefaults remoteDefaults) {
        this.appDefaults = appDefaults;
        this.remoteDefaults = remoteDefaults;
    }

    public Map<String, Object> getMergedDefaults() {
        Map<String, Object> merged = new HashMap<>();

        Map<String, Object> remote = remoteDefaults.getDefaults();
        Map<String, Object> app = appDefaults.defaultFlags();

        merged.putAll(remote);
        merged.putAll(app);

        checkDefaults(merged, remote, app);

        return merged;
    }

    private void checkDefaults(Map<String, Object> merged, Map<String, Object> remote, Map<String, Object> app) {
        // The sizes differ only when keys overlap. For example, 7 remote keys and 3 app keys with
        // one shared merge to 9 entries, not 10, so the error is logged.
        if (remote.size() + app.size() != merged.size()) {
            Timber.e("Remote Config defaults have some issues");
        }
    }
}
