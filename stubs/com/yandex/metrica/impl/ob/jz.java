// Completes Yandex Metrica's internal profile API (not served): one change to the user profile.
package com.yandex.metrica.impl.ob;

import java.util.Map;

public abstract class jz {

    public abstract void a(Map<String, Object> profile);
}
