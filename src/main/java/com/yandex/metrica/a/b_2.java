/*
 * Holds a jn built from the name plus the pa and jh, alongside a separate os; each call to
 * a(value) wraps a fresh jw in a d_2, combining three jn getters with the value and the stored os.
 */
package com.yandex.metrica.a;

import com.yandex.metrica.impl.ob.jh;
import com.yandex.metrica.impl.ob.jk;
import com.yandex.metrica.impl.ob.jn;
import com.yandex.metrica.impl.ob.jw;
import com.yandex.metrica.impl.ob.jz;
import com.yandex.metrica.impl.ob.os;
import com.yandex.metrica.impl.ob.pa;

public class b_2 {
    private final jn b;
    private final os<String> a;

    /**
     * Package-private, so only code in this package can construct it; a_2.a is the factory shown
     * here that does so.
     */
    b_2(String name, os<String> os, pa<String> pa, jh jh) {
        b = new jn(name, pa, jh);
        a = os;
    }

    public d_2<? extends jz> a(final String value) {
        return new d_2<>(
                new jw(
                        b.a(),
                        value,
                        a,
                        b.c(),
                        new jk(b.b())
                )
        );
    }
}
