/*
 * Re-runs one of four small composables through the (Composer, Integer) Function2 shape, each
 * taking a float, one object and the Composer. The object is held as Object because it is a
 * function for kinds 0, 1 and the default, but a WorkoutPlan.Coach for kind 2. Invoke casts it to
 * what the chosen composable expects. The Function constructor leaves kind to the caller, while
 * the Coach constructor fixes it to 2.
 */
package com.ralnodor.app.feature.gym.branding;

import com.ralnodor.app.feature.onboarding.OnboardingKt;
import com.ralnodor.app.feature.program.plans.PlanComposablesKt;
import com.ralnodor.app.feature.program.plans.WorkoutPlan;
import com.ralnodor.app.ui.components.WindowInsetSpacing;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrandingPanelLambda implements Function2 {

    /**
     * 0 HueWheel, 1 ProgressHeader, 2 CoachInitialsBadge, any other value ContentWithBottomInset.
     */
    public final int kind;

    /**
     * Forwarded as the float argument in every branch; for kind 2 it follows the coach instead of
     * preceding it.
     */
    public final float padding;
    public final int flags;

    public final Object child;

    public BrandingPanelLambda(
        final float padding,
        final Function child,
        final int flags,
        final int kind
    ) {
        this.kind = kind;
        this.padding = padding;
        this.child = child;
        this.flags = flags;
    }

    public BrandingPanelLambda(
        final WorkoutPlan.Coach coach,
        final float padding,
        final int flags
    ) {
        this.kind = 2;
        this.child = coach;
        this.padding = padding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0:
                changed.intValue();
                BrandColorPickerKt.HueWheel(this.padding, (Function1) this.child, composer, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                OnboardingKt.ProgressHeader(this.padding, (Function0) this.child, composer, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                changed.getClass();
                PlanComposablesKt.CoachInitialsBadge((WorkoutPlan.Coach) this.child, this.padding, composer, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
            default:
                changed.getClass();
                // Flags and the content cast are prepared before the call; the result matches the
                // inline pattern of the other branches.
                int updatedFlags = androidx.compose.runtime.c_2.U(this.flags | 1);
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.child;
                WindowInsetSpacing.ContentWithBottomInset(this.padding, content, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
