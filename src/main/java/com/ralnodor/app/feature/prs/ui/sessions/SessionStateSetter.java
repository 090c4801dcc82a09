/*
 * One Function0 type behind many small UI callbacks, each writing a fixed value into a single
 * MutableState picked by kind_ at construction. Most kinds write true, false or null directly.
 * Kind 11 also calls SessionScreenState.updateScreen after writing false, and kinds 16 and 17
 * route the value through PrsComposables.setVisibleFlag. Any kind above 28 or below 0 falls to the
 * default and writes false.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionStateSetter implements Function0 {
    private final int kind_;
    /**
     * One state per instance. Its type must accept the value the kind writes: a boolean for some
     * kinds and null for others.
     */
    private final MutableState state;

    /**
     * kind_ fixes the write for the instance's lifetime. Several instances can wrap the same state
     * with different kinds, for example kind 1 to set true and kind 0 to set false.
     */
    public SessionStateSetter(MutableState state, int kind) {
        this.kind_ = kind;
        this.state = state;
    }

    public final Object invoke() {
        switch (this.kind_) {
            case 0:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                // Kinds 4, 5, 8, 12, 14, 18, 19, 21, 25 and 26 clear the state to null rather than
                // writing a boolean.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                // True is written by kinds 1, 6, 9, 22, 23 and 28.
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                // updateScreen runs only after false has been written.
                this.state.setValue(false);
                SessionScreenState.updateScreen();
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 16:
                // Kinds 16 and 17 go through setVisibleFlag instead of writing the state directly.
                com.ralnodor.app.feature.prs.ui.PrsComposables.setVisibleFlag(this.state, true);
                return Unit.INSTANCE;
            case 17:
                com.ralnodor.app.feature.prs.ui.PrsComposables.setVisibleFlag(this.state, false);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(true);
                return Unit.INSTANCE;
            default:
                // Kind 29 and higher, and all negative kinds, end here and write false.
                this.state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
