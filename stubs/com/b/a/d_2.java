// Stand-in for emoji-java's EmojiParser under the shortened name the files call (com.b.a.d_2; not served): turns
// ":alias:" and HTML code points (&#128540; &#x1f61c;) into the emoji characters.
package com.b.a;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class d_2 {
    private static final Pattern ALIAS = Pattern.compile(":([\\w+\\-]+):");
    private static final Pattern HTML = Pattern.compile("&#(?:x([0-9a-fA-F]+)|([0-9]+));");

    /** parseToUnicode */
    public static String a(String input) {
        StringBuffer out = new StringBuffer();
        Matcher m = ALIAS.matcher(input);
        while (m.find()) {
            // Only the small table in c_2 is searched, so any alias or HTML code point not in it
            // stays as written, unlike emoji-java, whose parser knows its full emoji list.
            Emoji emoji = c_2.a(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(emoji != null ? emoji.d() : m.group()));
        }
        m.appendTail(out);
        StringBuffer result = new StringBuffer();
        Matcher h = HTML.matcher(out.toString());
        while (h.find()) {
            int codePoint = h.group(1) != null ? Integer.parseInt(h.group(1), 16) : Integer.parseInt(h.group(2));
            String replacement = h.group();
            for (Emoji emoji : c_2.ALL) {
                if (emoji.d().codePointAt(0) == codePoint) {
                    replacement = emoji.d();
                    break;
                }
            }
            h.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        h.appendTail(result);
        return result.toString();
    }
}
