// Completes Yandex Metrica's internal profile API (not served): cuts a string value to a length limit, logging what was cut.
package com.yandex.metrica.impl.ob;

import timber.log.Timber;

public class oq implements os<String> {

    private final int limit;
    private final String description;

    public oq(int limit, String description) {
        this.limit = limit;
        this.description = description;
    }

    @Override
    public String a(String value) {
        if (value != null && value.length() > limit) {
            Timber.tag("Metrica").w("%s is longer than %d characters and was cut", description, limit);
            return value.substring(0, limit);
        }
        return value;
    }
}
