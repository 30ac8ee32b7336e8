/*
 * Builds a SpannableString of text in which each listed word is coloured wherever it occurs,
 * pairing words and colours by their index. The private constructor leaves only the static method
 * for use.
 */
package com.dorlano.autumntale.view.textview;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * Helpers that build styled text for TextViews.
 */
public class TextViewUtil {

    private TextViewUtil() {
    }

    /**
     * Colours every occurrence of words.get(i) in text with colors.get(i) (a colour value, not a
     * resource id). Empty words are skipped; where words overlap, the later one is drawn on top.
     */
    public static SpannableString setSpanColorStr(String text, List<String> words, List<Integer> colors) {
        SpannableString spannable = new SpannableString(text);
        // Extra entries in the longer list are ignored: three words with two colours colour only
        // the first two words.
        int count = Math.min(words.size(), colors.size());
        for (int i = 0; i < count; i++) {
            String word = words.get(i);
            if (word == null || word.isEmpty()) {
                continue;
            }
            // Each search resumes after the end of the last match, so matches of one word never
            // overlap: in "aaaa" the word "aa" is coloured at 0–2 and 2–4, never at 1–3.
            int start = text.indexOf(word);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(colors.get(i)), start, start + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(word, start + word.length());
            }
        }
        return spannable;
    }
}
