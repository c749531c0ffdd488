// Replaces textformat's TextParser (not served): turns the escapes that push texts carry (backslash-n, backslash-t, backslash-u with four hex digits, HTML entities such as &amp; or &#128512;) into the characters they stand for.
package com.textformat.parser;

public class TextParser {

    private TextParser() {
    }

    public static String parse(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(i + 1);
                if (next == 'n') {
                    out.append('\n');
                    i += 2;
                    continue;
                } else if (next == 't') {
                    out.append('\t');
                    i += 2;
                    continue;
                } else if (next == '\\') {
                    out.append('\\');
                    i += 2;
                    continue;
                } else if (next == 'u' && i + 6 <= text.length() && isHex(text, i + 2, i + 6)) {
                    out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                }
            } else if (c == '&') {
                int end = text.indexOf(';', i);
                if (end > i + 1 && end - i <= 10) {
                    String entity = text.substring(i + 1, end);
                    String decoded = decodeEntity(entity);
                    if (decoded != null) {
                        out.append(decoded);
                        i = end + 1;
                        continue;
                    }
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static String decodeEntity(String entity) {
        switch (entity) {
            case "amp":
                return "&";
            case "lt":
                return "<";
            case "gt":
                return ">";
            case "quot":
                return "\"";
            case "apos":
                return "'";
            case "nbsp":
                return "\u00A0";
            default:
                break;
        }
        try {
            if (entity.startsWith("#x") || entity.startsWith("#X")) {
                return new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
            } else if (entity.startsWith("#")) {
                return new String(Character.toChars(Integer.parseInt(entity.substring(1))));
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    private static boolean isHex(String s, int from, int to) {
        for (int i = from; i < to; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
