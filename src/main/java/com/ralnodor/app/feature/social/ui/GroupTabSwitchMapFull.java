/*
 * Builds, once at class load, a table indexed by GroupTab ordinal that gives Workouts 1,
 * Whiteboard 2, Challenges 3 and Chat 4 as switch case numbers.
 */
package com.ralnodor.app.feature.social.ui;

public abstract class GroupTabSwitchMapFull {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$social$ui$GroupTab;

    static {
        // Sized from values(), so any other GroupTab constant keeps the default 0, which no case
        // matches.
        int[] map = new int[GroupTab.values().length];
        try {
            map[GroupTab.Workouts.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[GroupTab.Whiteboard.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[GroupTab.Challenges.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[GroupTab.Chat.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$ralnodor$app$feature$social$ui$GroupTab = map;
    }
}
