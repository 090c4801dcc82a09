/*
 * No-argument callback that writes a fixed value into a captured MutableState, with the value
 * chosen by kind. Most kinds store true or false. Kind 19 and any kind outside 0 to 28 store null.
 * Kind 1 goes through WorkoutBuilderScreenKtKt.setFlag with true, and kind 10 gives a haptic click
 * before storing true. The state is held as a raw MutableState, so the type of the written value
 * is not checked here.
 */
package com.ralnodor.app.feature.program.builder;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.feature.program.ui.Haptics;

import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BuilderFlagSetter implements Function0 {

    /**
     * Kinds 2, 5, 7, 8, 10, 14, 16, 17, 24 and 27 store true, and kind 1 passes true to setFlag.
     * Kinds 0, 3, 4, 6, 9, 11, 12, 13, 15, 18, 20, 21, 22, 23, 25, 26 and 28 store false.
     */
    public final int kind;
    /**
     * The constructor keeps the caller's state object by reference, so a write here is seen by
     * every reader of that state.
     */
    public final MutableState flag;

    public BuilderFlagSetter(MutableState flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Read into a local once; every branch writes to this same object.
        MutableState flag = this.flag;
        switch (kind) {
            case 0: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 goes through setFlag instead of setValue, so whatever setFlag adds
                // applies only to this kind.
                WorkoutBuilderScreenKtKt.setFlag(flag, true);
                return Unit.INSTANCE;
            }
            case 2: {
                flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 3: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 4: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 5: {
                DateTimeFormatter formatter = WorkoutBuilderScreenKtKt.getShortDateFormatter();
                flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 6: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 7: {
                flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 8: {
                flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 9: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 10: {
                // Kind 10 is the only branch with haptic feedback, and the click happens before
                // the state changes.
                Haptics.click();
                flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 11: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 12: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 13: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 14: {
                flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 15: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 16: {
                flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 17: {
                flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 18: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 19: {
                // Kind 19 stores null, the same value the default branch stores.
                flag.setValue(null);
                return Unit.INSTANCE;
            }
            case 20: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 21: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 22: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 23: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 24: {
                flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 25: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 26: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            case 27: {
                flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 28: {
                flag.setValue(false);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for negative kinds and any kind above 28.
                flag.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
