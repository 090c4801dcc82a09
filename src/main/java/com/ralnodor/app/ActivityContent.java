/*
 * Function2 that, when invoked with a Composer, calls one of two MainActivity composables: kind 0
 * calls applyStatusBarStyle and any other kind calls AskForNotificationsOnce, each with the stored
 * flags.
 */
package com.ralnodor.app;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityContent implements Function2 {

    /**
     * Change flags captured at construction; invoke uses these instead of the Integer it is
     * handed.
     */
    public final int changed;

    public final MainActivity activity;
    /**
     * 0 selects applyStatusBarStyle; every other value selects AskForNotificationsOnce.
     */
    public final int kind;

    public ActivityContent(MainActivity mainActivity, int i, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.activity = mainActivity;
                this.changed = i;
                break;
            default:
                this.activity = mainActivity;
                this.changed = i;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int requestCodeBase = MainActivity.requestCodeBase;
        switch (kind) {
            case 0:
                // OR-ing in 1 sets the lowest flag bit, which makes the callee recompose instead
                // of skipping.
                activity.applyStatusBarStyle(composer, androidx.compose.runtime.c_2.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                activity.AskForNotificationsOnce(composer, androidx.compose.runtime.c_2.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
