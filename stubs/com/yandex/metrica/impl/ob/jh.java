// Completes Yandex Metrica's internal profile API (not served): shapes an attribute's name.
package com.yandex.metrica.impl.ob;

public interface jh {

    String a(String name);
}
