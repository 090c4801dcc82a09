/*
 * Lets ActiveSessionView be rerun with a captured text, two no-argument actions and a one-argument
 * handler, taking a composer and an int as Compose expects. Both switch branches make the same
 * call, so variant does not change behavior.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextButtonLambda implements Function2 {
    public final int variant;
    public final String text;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int changed;
    /**
     * Declared last among the fields but passed fourth, after the two actions.
     */
    public final Function1 onValue;

    public TextButtonLambda(String text, Function0 onFirst, Function0 onSecond, Function1 onValue, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onValue = onValue;
        // changed holds the bits from the original call, and invoke forwards them with the lowest
        // bit set.
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // Read once before the switch. The incoming int argument is unboxed in each branch but
        // never used.
        Function1 function1 = this.onValue;
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                ActiveSessionKt.ActiveSessionView(this.text, this.onFirst, this.onSecond, function1, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            // Identical to case 0, so every variant value produces the same view.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                ActiveSessionKt.ActiveSessionView(this.text, this.onFirst, this.onSecond, function1, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
