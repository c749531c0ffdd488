/*
 * Wraps one jz-derived instance fixed at construction and returns it unchanged.
 */
package com.yandex.metrica.a;

import com.yandex.metrica.impl.ob.jz;

public class d_2<T extends jz> {
    final T a;

    d_2(final T item) {
        this.a = item;
    }

    public T a() {
        return a;
    }
}
