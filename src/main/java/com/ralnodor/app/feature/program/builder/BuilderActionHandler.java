/*
 * No-argument builder callback. Kind 0 clears the selected day by passing null to selectDay, and
 * every other kind gives a haptic click and then resets the builder.
 */
package com.ralnodor.app.feature.program.builder;

import com.ralnodor.app.feature.program.ui.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BuilderActionHandler implements Function0 {

    public final int kind;
    public final BuilderActions builder;

    public BuilderActionHandler(BuilderActions builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                builder.selectDay(null);
                return Unit.INSTANCE;
            }
            default: {
                // The click comes first, so it has already fired even if reset throws.
                Haptics.click();
                builder.reset();
                return Unit.INSTANCE;
            }
        }
    }
}
