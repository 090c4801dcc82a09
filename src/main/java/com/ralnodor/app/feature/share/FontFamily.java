/*
 * Holds a font family's typefaces keyed by weight, kept separately for upright and italic styles,
 * plus a default upright and a default italic typeface. selectByWeight scans one such weight map
 * for the key nearest a requested weight. It returns that key's typeface, or the caller's fallback
 * when nothing matches.
 */
package com.ralnodor.app.feature.share;

import android.graphics.Typeface;

import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class FontFamily {

    /**
     * Shared FontLoader instance; its loadTypefaceOrDefault method is static.
     */
    @NotNull
    public static final FontLoader Companion = new FontLoader();
    /**
     * Declared volatile so that a value written on one thread is visible to reads on other
     * threads.
     */
    public static volatile FontFamily cachedInstance;

    /**
     * Weight-to-typeface maps. selectByWeight needs Integer keys, because it casts the nearest key
     * to Integer.
     */
    public final Map weightTypefaces;
    public final Map italicWeightTypefaces;
    public final Typeface normalTypeface;
    public final Typeface italicTypeface;

    public FontFamily(Map map, Map map2, Typeface typeface, Typeface typeface2) {
        this.weightTypefaces = map;
        this.italicWeightTypefaces = map2;
        this.normalTypeface = typeface;
        this.italicTypeface = typeface2;
    }

    // Picks the typeface whose weight key is closest to the requested weight.
    public static Typeface selectByWeight(Map map, int i, Typeface typeface) {
        Object nearest;
        // Linear scan over all keys, where ties keep the key met first because a candidate
        // replaces best only when strictly closer. For example, keys 300 and 500 with a request of
        // 400 are both 100 away, so whichever the iterator yields first wins.
        Iterator it = ((Iterable) map.keySet()).iterator();
        if (!it.hasNext()) {
            nearest = null;
        } else {
            Object best = it.next();
            if (!it.hasNext()) {
                nearest = best;
            } else {
                int bestDistance = Math.abs(((Number) best).intValue() - i);
                while (true) {
                    Object candidate = it.next();
                    int distance = Math.abs(((Number) candidate).intValue() - i);
                    if (bestDistance > distance) {
                        best = candidate;
                        bestDistance = distance;
                    }
                    if (!it.hasNext()) {
                        nearest = best;
                        break;
                    }
                }
            }
        }
        // An empty map leaves nearest null, so weight 400 is looked up instead. With no entries
        // that lookup also misses, and the fallback is returned.
        Integer weight = (Integer) nearest;
        Typeface match = (Typeface) map.get(weight != null ? weight.intValue() : 400);
        return match != null ? match : typeface;
    }
}
