// Completes Yandex Metrica's internal profile API (not served): a length limit for names.
package com.yandex.metrica.impl.ob;

public class ok {

    private final int limit;

    public ok(int limit) {
        this.limit = limit;
    }

    public String a(String name) {
        return name != null && name.length() > limit ? name.substring(0, limit) : name;
    }
}
