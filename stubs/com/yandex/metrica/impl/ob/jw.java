// Completes Yandex Metrica's internal profile API (not served): sets a string attribute, its name shaped and checked and its value shaped.
package com.yandex.metrica.impl.ob;

import java.util.Map;

public class jw extends jz {

    private final String name;
    private final String value;
    private final os<String> valueShaping;
    private final jh nameShaping;
    private final jk nameCheck;

    public jw(String name, String value, os<String> valueShaping, jh nameShaping, jk nameCheck) {
        this.name = name;
        this.value = value;
        this.valueShaping = valueShaping;
        this.nameShaping = nameShaping;
        this.nameCheck = nameCheck;
    }

    @Override
    public void a(Map<String, Object> profile) {
        String key = nameShaping.a(name);
        if (nameCheck.a(key)) {
            profile.put(key, valueShaping.a(value));
        }
    }
}
