/*
 * Maps each ShareMode ordinal to a case number from 1 to 3 for switch statements. Each entry is
 * set inside its own try, so a missing constant leaves its slot at 0 instead of failing class
 * loading.
 */
package com.ralnodor.app.feature.share;

public abstract class ShareModeSwitchMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$share$ShareMode;

    static {
        int[] mapping = new int[ShareMode.values().length];
        try {
            mapping[ShareMode.Picture.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareMode.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareMode.Link.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$share$ShareMode = mapping;
    }
}
