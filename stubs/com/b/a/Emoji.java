// Stand-in for emoji-java's Emoji (the library, shortened in the files to com.b.a, is not served): one emoji and its aliases.
package com.b.a;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Emoji {
    private final List<String> aliases;
    private final String unicode;

    Emoji(String unicode, String... aliases) {
        this.unicode = unicode;
        this.aliases = Collections.unmodifiableList(Arrays.asList(aliases));
    }

    List<String> aliases() {
        return aliases;
    }

    /** getUnicode */
    public String d() {
        return unicode;
    }

    @Override
    public String toString() {
        return unicode;
    }
}
