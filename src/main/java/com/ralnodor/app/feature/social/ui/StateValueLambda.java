/*
 * Supplier that reads the captured State each time it runs. It returns the value boxed as a Float
 * for classId 0, or as an Integer for any other classId.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateValueLambda implements Function0<Object> {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final State $scrolled$delegate;

    public StateValueLambda(State state, int classId) {
        this.classId = classId;
        this.$scrolled$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Either branch accepts any Number. A State holding 2.7f yields 2.7 for classId 0
                // and 2 for other values, because intValue truncates.
                return Float.valueOf(((Number) this.$scrolled$delegate.getValue()).floatValue());
            default:
                return Integer.valueOf(((Number) this.$scrolled$delegate.getValue()).intValue());
        }
    }
}
