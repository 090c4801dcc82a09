/*
 * Draws WhiteboardKtKt.BumpAllBar when Compose invokes it with a Composer. It passes the stored
 * scoreboard state, the change callback and the stored changed mask with its lowest bit set and
 * passed through c_2.U.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatefulComposableWrapper implements Function2 {
    public final int variant;
    public final ScoreboardState state;
    /**
     * Handed to BumpAllBar as is. This class never calls it.
     */
    public final Function1 onChange;
    public final int changed;

    public StatefulComposableWrapper(ScoreboardState state, Function1 onChange, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the identical call, so the variant value does not change what is
        // drawn.
        switch (variant) {
            case 0:
                {
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    WhiteboardKtKt.BumpAllBar(this.state, this.onChange, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    WhiteboardKtKt.BumpAllBar(this.state, this.onChange, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
