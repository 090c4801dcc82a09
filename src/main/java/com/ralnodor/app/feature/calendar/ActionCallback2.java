/*
 * Adapts HapticHelper.performConfirm to a Kotlin no-argument function: invoke calls performConfirm
 * on the stored helper and returns Unit.INSTANCE, whatever int kind holds.
 */
package com.ralnodor.app.feature.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Callback that triggers the helper; both kinds do the same. */
public final class ActionCallback2 implements Function0 {

    public final int kind;
    public final HapticHelper helper;

    public ActionCallback2(HapticHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null helper is stored without a check and only fails here, when invoke runs,
                // with a NullPointerException.
                this.helper.performConfirm();
                return Unit.INSTANCE;
            default:
                this.helper.performConfirm();
                return Unit.INSTANCE;
        }
    }
}
