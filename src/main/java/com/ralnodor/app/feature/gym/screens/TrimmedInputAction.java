/*
 * Zero-argument callback that reads a shared MutableState and hands a value to a one-argument
 * callback. The id chooses how: trimmed text or null, trimmed text, raw text, or clearing the
 * state and reporting false.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TrimmedInputAction implements Function0 {
    public final int $id;
    public final Function1 $callback;
    public final androidx.compose.runtime.MutableState $state;

    public TrimmedInputAction(Function1 $callback, androidx.compose.runtime.MutableState $state, int $id) {
        this.$id = $id;
        this.$callback = $callback;
        this.$state = $state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$id) {
            case 0:
                // The state must hold a String here, because it is cast and trimmed without a
                // check.
                String it = StringsKt.trim((String) this.$state.getValue()).toString();
                Function1 callback = this.$callback;
                // Blank input becomes null: "  " gives null, while " ab " gives "ab".
                String trimmed = it.length() == 0 ? null : it;
                callback.invoke(trimmed);
                return unit;
            case 1:
                // Cases 1 and 2 do the same thing: they clear the state to null, then call back
                // with false.
                this.$state.setValue(null);
                this.$callback.invoke(false);
                return unit;
            case 2:
                this.$state.setValue(null);
                this.$callback.invoke(false);
                return unit;
            case 3:
                String it2 = StringsKt.trim((String) this.$state.getValue()).toString();
                this.$callback.invoke(it2);
                return unit;
            case 4:
                // Only case 4 passes the text untrimmed. The default repeats case 3's trim for
                // every id above 4 or below 0.
                String it3 = (String) this.$state.getValue();
                this.$callback.invoke(it3);
                return unit;
            default:
                String it4 = StringsKt.trim((String) this.$state.getValue()).toString();
                this.$callback.invoke(it4);
                return unit;
        }
    }
}
