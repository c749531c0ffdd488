// Completes Yandex Metrica's internal profile API (not served): shapes a name by its length limit (ok).
package com.yandex.metrica.impl.ob;

public class jp_2 implements jh {

    private final ok limit;

    public jp_2(ok limit) {
        this.limit = limit;
    }

    @Override
    public String a(String name) {
        return limit.a(name);
    }
}
