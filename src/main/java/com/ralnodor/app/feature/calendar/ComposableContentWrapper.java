/*
 * Wraps one composable lambda and its change mask in a Function2 that places the content inside a
 * container when invoked with a composer. Variant 0 uses the calendar dialog container, 1 uses the
 * full-width box from gym navigation, and any other value uses the account screen surface. Each
 * gets the mask with its lowest bit set through c_2.U.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.gym.GymNavKt;
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.theme.Dimens;

public final class ComposableContentWrapper implements Function2 {
    public final int variant;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changed;

    /**
     * The caller chooses the variant here; variant 1 can also be set with the two-argument
     * constructor.
     */
    public ComposableContentWrapper(androidx.compose.runtime.internal.ComposableLambda content, int changed, int variant) {
        this.variant = variant;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                CalendarDialogsKt.DialogContainer(content, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                float spacing = Dimens.getSpacing();
                GymNavKt.FullWidthBox(content, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                AccountScreenComponents.drawSurface(content, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 1, the full-width box.
     */
    public ComposableContentWrapper(androidx.compose.runtime.internal.ComposableLambda content, int changed) {
        this.variant = 1;
        float spacing = Dimens.getSpacing();
        this.content = content;
        this.changed = changed;
    }
}
