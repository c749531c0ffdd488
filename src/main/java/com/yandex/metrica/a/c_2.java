/*
 * Holds a read-only list of d_2 items assembled through the nested builder: b() starts it, each
 * a(item) appends in call order and returns the builder for chaining, and a() produces the c_2.
 */
package com.yandex.metrica.a;

import com.yandex.metrica.impl.ob.jz;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class c_2 {
    private final List<d_2<? extends jz>> a;

    private c_2(final List<d_2<? extends jz>> list) {
        // Wrapping keeps callers of a() from adding, removing or replacing items through the
        // returned list.
        this.a = Collections.unmodifiableList(list);
    }

    public List<d_2<? extends jz>> a() {
        return a;
    }

    /**
     * Inside c_2 the name a_2 resolves to the nested builder, not the top-level a_2 factory in
     * this package.
     */
    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        private final LinkedList<d_2<? extends jz>> a = new LinkedList<>();

        a_2() {
        }

        public a_2 a(final d_2<? extends jz> item) {
            a.add(item);
            return this;
        }

        public c_2 a() {
            return new c_2(a);
        }
    }
}
