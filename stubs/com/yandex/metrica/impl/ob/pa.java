// Completes Yandex Metrica's internal profile API (not served): decides whether a value may be used.
package com.yandex.metrica.impl.ob;

public interface pa<T> {

    boolean a(T value);
}
