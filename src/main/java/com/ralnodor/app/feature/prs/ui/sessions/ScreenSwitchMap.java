/*
 * Builds a table once, at class load, from each SessionPresenter.Screen ordinal to a small case
 * number: Start maps to 1, Running to 2, and any other constant to 0.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

// Maps SessionPresenter.Screen ordinals to switch case indices.
public abstract class ScreenSwitchMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$ui$sessions$SessionPresenter$Screen;

    static {
        int[] mapping = new int[SessionPresenter.Screen.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError for one constant is swallowed,
        // that slot stays 0, and the remaining slots are still filled.
        try {
            mapping[SessionPresenter.Screen.Start.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SessionPresenter.Screen.Running.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$prs$ui$sessions$SessionPresenter$Screen = mapping;
    }
}
