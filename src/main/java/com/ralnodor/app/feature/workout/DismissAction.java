/*
 * Wraps a callback so that every invocation first plays Haptics.click and then runs it, returning
 * Unit whatever the callback returns; all variant values behave the same.
 */
package com.ralnodor.app.feature.workout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Plays a click haptic, then runs the wrapped callback.
public final class DismissAction implements Function0 {

    public final int variant;
    public final Function0 onConfirm;

    public DismissAction(int variant, Function0 onConfirm) {
        this.variant = variant;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The haptic comes first, so it has already played even if onConfirm throws.
                Haptics.INSTANCE.click();
                this.onConfirm.invoke();
                return Unit.INSTANCE;

            case 1:
                Haptics.INSTANCE.click();
                this.onConfirm.invoke();
                return Unit.INSTANCE;

            default:
                Haptics.INSTANCE.click();
                this.onConfirm.invoke();
                return Unit.INSTANCE;
        }
    }
}
