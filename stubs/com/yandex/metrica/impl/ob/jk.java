// Completes Yandex Metrica's internal profile API (not served): the name check that a profile update applies before storing, logging names it rejects.
package com.yandex.metrica.impl.ob;

import timber.log.Timber;

public class jk {

    private final pa<String> check;

    public jk(pa<String> check) {
        this.check = check;
    }

    public boolean a(String name) {
        boolean ok = check.a(name);
        if (!ok) {
            Timber.tag("Metrica").w("Attribute name \"%s\" can't be used", name);
        }
        return ok;
    }
}
