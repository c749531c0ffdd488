// Completes Yandex Metrica's internal profile API (not served): an attribute's name with the check and shaping it goes through; a() = the shaped name, b() = the check, c() = the shaping.
package com.yandex.metrica.impl.ob;

public class jn {

    private final String name;
    private final pa<String> check;
    private final jh shaping;

    public jn(String name, pa<String> check, jh shaping) {
        this.name = name;
        this.check = check;
        this.shaping = shaping;
    }

    public String a() {
        return shaping.a(name);
    }

    public pa<String> b() {
        return check;
    }

    public jh c() {
        return shaping;
    }
}
