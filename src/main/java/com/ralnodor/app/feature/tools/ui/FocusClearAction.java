/*
 * Zero-argument callback that clears focus through the captured focus manager and returns Unit.
 */
package com.ralnodor.app.feature.tools.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusClearAction implements Function0 {
    public final int kind;
    public final androidx.compose.ui.focus.FocusManager focusManager;

    public FocusClearAction(androidx.compose.ui.focus.FocusManager focusManager, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
    }

    @Override
    public Object invoke() {
        // Kind 0 and every other kind run the same call with false, so the clear is never forced
        // and the outcome does not depend on kind.
        switch (kind) {
            default:
                ((androidx.compose.ui.focus.FocusManager) focusManager).clearFocus(false);
                return Unit.INSTANCE;
            case 0:
                ((androidx.compose.ui.focus.FocusManager) focusManager).clearFocus(false);
                return Unit.INSTANCE;
        }
    }
}
