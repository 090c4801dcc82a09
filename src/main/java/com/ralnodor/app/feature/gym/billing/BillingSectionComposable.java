/*
 * Restartable body that draws a titled section around a captured ComposableLambda and routes it to
 * one of five section composables from different features. caseIndex 0 draws TitledSection here, 1
 * draws the measurements ActionButton, and 2 and 3 draw the plans InfoSection and LabeledSection.
 * Any other value draws the social LabeledSection. All five receive the same title, content
 * lambda, composer and forced changed flags.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralnodor.app.feature.gym.measurements.MeasurementsScreensKt;
import com.ralnodor.app.feature.program.plans.SellPlanComposables;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingSectionComposable implements Function2 {
    public final int caseIndex;
    public final String title;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changedFlags;

    public BillingSectionComposable(String title, androidx.compose.runtime.internal.ComposableLambda content, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.title = title;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        // The composer cast and the Integer check on the second argument run once before the
        // switch. A wrong-typed argument therefore fails with ClassCastException whichever case is
        // chosen.
        Composer it = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0: {
                // Each branch derives its own forced flags from changedFlags, so the five targets
                // all see the same value.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BillingComposablesKt.TitledSection(this.title, this.content, it, $dirty);
                return Unit.INSTANCE;
            }
            case 1: {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                androidx.compose.runtime.internal.ComposableLambda content = this.content;
                MeasurementsScreensKt.ActionButton(this.title, content, it, $dirty);
                return Unit.INSTANCE;
            }
            case 2: {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SellPlanComposables.InfoSection(this.title, this.content, it, $dirty);
                return Unit.INSTANCE;
            }
            case 3: {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SellPlanComposables.LabeledSection(this.title, this.content, it, $dirty);
                return Unit.INSTANCE;
            }
            // Any index above 3, or a negative one, lands here; for example, caseIndex 7 draws the
            // social LabeledSection.
            default: {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                androidx.compose.runtime.internal.ComposableLambda content = this.content;
                SocialComposablesKt.LabeledSection(this.title, content, it, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
