/*
 * Resolves string resources through the held context and builds spannable text in which each
 * occurrence of a search word is colored.
 */
package com.zalvelin.core.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class TextHighlighter {

    private Context context;

    public TextHighlighter(Context context) {
        this.context = context;
    }


    public String getString(int textId) {
        return context.getString(textId);
    }

    public String getFormattedString(int textId, Object ... args) {
        return context.getString(textId, args);
    }

    /**
     * The search runs on a lowercased copy while spans go on the original text; resuming one past
     * each hit colors overlaps too, so "aaa" with "aa" gets spans 0–2 and 1–3. An empty word
     * yields unstyled text.
     */
    public SpannableString highlightText(String textToSearch, String word, int highlightColorId) {
        String text = textToSearch.toLowerCase();
        int index = word.isEmpty() ? -1 : text.indexOf(word);
        int wordsCount = word.length();
        SpannableString spannable = new SpannableString(textToSearch);
        while (index != -1) {
            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, highlightColorId)), index, index + wordsCount, 0);
            index = text.indexOf(word, index + 1);
        }
        return spannable;
    }
}
