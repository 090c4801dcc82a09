/*
 * Clears focus through the FocusManager and then runs onDone, as a Function0 usable as a click or
 * keyboard action. Both branches of invoke do the same two steps, so kind does not change the
 * behaviour.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusClearAction implements Function0 {
    public final int kind;
    public final androidx.compose.ui.focus.FocusManager focusState;
    public final Function0 onDone;

    public FocusClearAction(int kind, androidx.compose.ui.focus.FocusManager focusState, Function0 onDone) {
        this.kind = kind;
        this.focusState = focusState;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((androidx.compose.ui.focus.FocusManager) this.focusState).clearFocus(false);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                ((androidx.compose.ui.focus.FocusManager) this.focusState).clearFocus(false);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
