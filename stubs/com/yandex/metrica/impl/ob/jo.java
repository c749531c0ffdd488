// Completes Yandex Metrica's internal profile API (not served): an attribute name may be used when it isn't empty and doesn't take the SDK's own "appmetrica" prefix.
package com.yandex.metrica.impl.ob;

import java.util.Locale;

public class jo implements pa<String> {

    @Override
    public boolean a(String name) {
        return name != null && !name.trim().isEmpty() && !name.toLowerCase(Locale.US).startsWith("appmetrica");
    }
}
