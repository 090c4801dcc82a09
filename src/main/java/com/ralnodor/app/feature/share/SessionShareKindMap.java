/*
 * At class load, builds a table that maps each SessionShareContent.Kind ordinal to a fixed label
 * from 1 to 5, so that Normal, Best, PersonalBest, Unmeasured and More receive 1 to 5 in that
 * order.
 */
package com.ralnodor.app.feature.share;

import com.ralnodor.app.data.hooks.SessionShareContent;

public abstract class SessionShareKindMap {
    public static final int[] $SwitchMap$com$ralnodor$app$data$hooks$SessionShareContent$Kind;

    static {
        // The array is sized by the runtime enum, so every ordinal is a valid index. An ordinal
        // that gets no entry below stays 0, which matches none of the labels 1 to 5.
        int[] is = new int[SessionShareContent.Kind.values().length];
        // Each lookup tolerates an enum constant missing at runtime.
        try {
            is[SessionShareContent.Kind.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SessionShareContent.Kind.Best.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SessionShareContent.Kind.PersonalBest.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SessionShareContent.Kind.Unmeasured.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SessionShareContent.Kind.More.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all entries are filled, and the static initializer
        // finishes before other code can read it.
        $SwitchMap$com$ralnodor$app$data$hooks$SessionShareContent$Kind = is;
    }
}
