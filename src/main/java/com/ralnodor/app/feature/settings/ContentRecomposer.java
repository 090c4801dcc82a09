/*
 * A two-argument callback that runs one settings section function again with the state and
 * callbacks captured at construction. Variant 0 calls SettingsScreenKt.toolsSection and any other
 * variant calls accountSection, each with the composer received at call time.
 */
package com.ralnodor.app.feature.settings;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposer implements Function2 {
    public final int variant;
    public final SettingsState state;
    public final SettingsCallbacks callbacks;
    /**
     * Flag value saved at construction. Each call ORs in the lowest bit before passing the result
     * through c_2.U, so a saved 6 is sent on as c_2.U(7), and a saved 7 is sent as c_2.U(7) too.
     */
    public final int changed;

    public ContentRecomposer(SettingsState settingsState, SettingsCallbacks settingsCallbacks, int i, int i2) {
        this.variant = i2;
        this.state = settingsState;
        this.callbacks = settingsCallbacks;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                int flags = c_2.U(this.changed | 1);
                SettingsState state = this.state;
                SettingsCallbacks holder = this.callbacks;
                SettingsScreenKt.toolsSection(state, holder, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = c_2.U(this.changed | 1);
                SettingsState state2 = this.state;
                SettingsCallbacks holder2 = this.callbacks;
                SettingsScreenKt.accountSection(state2, holder2, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
