/*
 * Builds a b_2 for the given key, pairing it with an oq given 200 and a label quoting the key, a
 * new jo, and a jp_2 wrapping ok(100).
 */
package com.yandex.metrica.a;

import com.yandex.metrica.impl.ob.jo;
import com.yandex.metrica.impl.ob.jp_2;
import com.yandex.metrica.impl.ob.ok;
import com.yandex.metrica.impl.ob.oq;

public class a_2 {
    public static b_2 a(final String key) {
        return new b_2(
                key,
                new oq(200, "String attribute \"" + key + "\""),
                new jo(),
                new jp_2(new ok(100))
        );
    }
}
