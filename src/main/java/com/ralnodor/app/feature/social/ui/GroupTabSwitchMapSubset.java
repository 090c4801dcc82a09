/*
 * Maps GroupTab ordinals to switch case numbers for just two tabs, Chat to 1 and Challenges to 2.
 * Every other tab keeps 0.
 */
package com.ralnodor.app.feature.social.ui;

public abstract class GroupTabSwitchMapSubset {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$social$ui$GroupTab;

    static {
        int[] map = new int[GroupTab.values().length];
        try {
            map[GroupTab.Chat.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[GroupTab.Challenges.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$ralnodor$app$feature$social$ui$GroupTab = map;
    }
}
