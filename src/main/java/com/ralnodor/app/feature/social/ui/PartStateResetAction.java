/*
 * Bundles the five pieces of drag state used by part reordering so that
 * SocialScreenLayouts.endPartDrag can run later as a no-argument callback. Both switch branches
 * make the same call with the same fields, so the variant given to the constructor does not change
 * the result. invoke returns Unit.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PartStateResetAction implements Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState partsState;
    public final androidx.compose.runtime.State layoutState;
    public final androidx.compose.runtime.MutableState draggedPartState;
    public final androidx.compose.runtime.MutableFloatState dragOffsetState;
    public final androidx.compose.runtime.State onReorderState;

    /**
     * The last int becomes variant. The state holders are kept by reference, so endPartDrag sees
     * their values at invoke time, not their values at construction.
     */
    public PartStateResetAction(androidx.compose.runtime.MutableState partsState, androidx.compose.runtime.State layoutState, androidx.compose.runtime.MutableState draggedPartState, androidx.compose.runtime.MutableFloatState dragOffsetState, androidx.compose.runtime.State onReorderState, int i) {
        this.variant = i;
        this.partsState = partsState;
        this.layoutState = layoutState;
        this.draggedPartState = draggedPartState;
        this.dragOffsetState = dragOffsetState;
        this.onReorderState = onReorderState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SocialScreenLayouts.endPartDrag(this.partsState, this.layoutState, this.draggedPartState, this.dragOffsetState, this.onReorderState);
                return Unit.INSTANCE;
            default:
                SocialScreenLayouts.endPartDrag(this.partsState, this.layoutState, this.draggedPartState, this.dragOffsetState, this.onReorderState);
                return Unit.INSTANCE;
        }
    }
}
