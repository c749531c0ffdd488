// Stand-in for emoji-java's EmojiManager under the shortened name the files call (com.b.a.c_2; not served): the emojis
// known by alias. It holds a small table, the common faces and signs, rather than the library's full list.
package com.b.a;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    /**
     * Only these seventeen are known; emoji-java's full list is absent, so other aliases give
     * null.
     */
    static final List<Emoji> ALL = Collections.unmodifiableList(Arrays.asList(
            new Emoji("\ud83d\udc40", "eyes"),
            new Emoji("\ud83d\ude1c", "stuck_out_tongue_winking_eye"),
            new Emoji("\ud83d\ude09", "wink"),
            new Emoji("\ud83d\ude04", "smile"),
            new Emoji("\ud83d\ude02", "joy"),
            new Emoji("\ud83d\ude0d", "heart_eyes"),
            new Emoji("\ud83d\ude0e", "sunglasses"),
            new Emoji("\ud83d\ude31", "scream"),
            new Emoji("\u2764\ufe0f", "heart"),
            new Emoji("\ud83d\udd25", "fire"),
            new Emoji("\ud83c\udf89", "tada"),
            new Emoji("\ud83d\udc4d", "+1", "thumbsup"),
            new Emoji("\ud83d\udc4c", "ok_hand"),
            new Emoji("\ud83d\udcf1", "iphone"),
            new Emoji("\ud83d\udcde", "telephone_receiver"),
            new Emoji("\ud83c\udfb5", "musical_note"),
            new Emoji("\ud83c\udfac", "clapper")));

    private static final Map<String, Emoji> BY_ALIAS = new HashMap<>();

    static {
        for (Emoji emoji : ALL) {
            for (String alias : emoji.aliases()) {
                BY_ALIAS.put(alias, emoji);
            }
        }
    }

    /** getForAlias: the emoji with that alias (colons around it allowed), or null. */
    public static Emoji a(String alias) {
        if (alias == null) {
            throw new IllegalArgumentException("alias cannot be null");
        }
        String trimmed = alias;
        if (trimmed.startsWith(":")) trimmed = trimmed.substring(1);
        if (trimmed.endsWith(":")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        return BY_ALIAS.get(trimmed);
    }
}
