// Completes Yandex Metrica's internal profile API (not served; the files hold com.yandex.metrica.a): shapes an attribute's value before it is stored.
package com.yandex.metrica.impl.ob;

public interface os<T> {

    T a(T value);
}
