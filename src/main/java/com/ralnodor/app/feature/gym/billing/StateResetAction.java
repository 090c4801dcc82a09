/*
 * Works as a no-argument callback that updates two MutableState holders captured at construction,
 * with the id choosing the update. Some branches write both holders in a fixed order, some write
 * one only when the other holds a given value, and the last rebuilds a SigningForm in the first
 * holder. Every branch returns Unit and reports nothing back.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.feature.gym.branding.BrandChoices;
import com.ralnodor.app.feature.gym.branding.BrandingScreenKt;
import com.ralnodor.app.feature.program.builder.WorkoutBuilderScreenKtKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionPlanHolder;
import com.ralnodor.app.feature.social.waivers.SigningForm;
import com.ralnodor.app.feature.social.waivers.SigningStep;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class StateResetAction implements Function0 {
    public final /* synthetic */ MutableState $refreshSessions$delegate;
    public final /* synthetic */ int $classId;
    public final /* synthetic */ MutableState $zipCountry$delegate;

    /**
     * The first holder is stored in $refreshSessions$delegate and the second in
     * $zipCountry$delegate, so swapping the arguments swaps which state each branch reads and
     * writes.
     */
    public /* synthetic */ StateResetAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.$classId = i;
        this.$refreshSessions$delegate = mutableState;
        this.$zipCountry$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.$zipCountry$delegate;
        MutableState mutableState2 = this.$refreshSessions$delegate;
        switch (this.$classId) {
            case 0:
                // Only when the first state holds null does the second get cleared; a non-null
                // BillingMarker leaves both unchanged.
                if (((BillingMarker) mutableState2.getValue()) == null) {
                    mutableState.setValue(null);
                }
                return Unit.INSTANCE;
            case 1: {
                BrandChoices draft = BrandChoices.initial;
                List presets = BrandingScreenKt.presets;
                // Puts the draft back to BrandChoices.initial, then increments the counter in the
                // second state. A counter at 3 becomes 4, and a null value would throw on the
                // Number cast.
                mutableState2.setValue(draft);
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                return Unit.INSTANCE;
            }
            case 2:
                // Cases 2 and 3 both clear the first flag, but case 2 sets the second true while
                // case 3 sets it false.
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                mutableState2.setValue(Boolean.FALSE);
                // Replaces the second state with a fresh SessionPlanHolder built from null rather
                // than setting it to null.
                mutableState.setValue(new SessionPlanHolder(null));
                return Unit.INSTANCE;
            case 5:
                // Cases 5 and 6 pass false to the first state through
                // WorkoutBuilderScreenKtKt.setFlag, then set the second to true.
                WorkoutBuilderScreenKtKt.setFlag(mutableState2, false);
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                WorkoutBuilderScreenKtKt.setFlag(mutableState2, false);
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                // The second flag is only ever raised here, never lowered, and only while the
                // first is true; a null first value throws when unboxed.
                if (((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                // Each branch sets exactly one flag on the form and keeps every other field: the
                // member's hasOpenedPdf, or the guardian's guardianHasRead.
                SigningForm form = (SigningForm) mutableState2.getValue();
                // Every step other than SigningStep.Member takes the guardian path.
                boolean member = form.getStep() == SigningStep.Member;
                // copy takes its twenty-five values by position, so they must stay in the declared
                // order, or fields would swap silently.
                mutableState2.setValue(form.copy(form.getStep(), form.getTypedName(), form.getHasReadToEnd(), form.getAgreed(), member || form.getHasOpenedPdf(), form.getGuardianName(), form.getGuardianRelationship(), form.getGuardianPhone(), form.getGuardianEmail(), !member || form.getGuardianHasRead(), form.getGuardianAgreed(), form.getLoadingPdf(), form.getPdfFailure(), form.getBusy(), form.getProblem(), form.getWaiverId(), form.getDocumentContent(), form.getMemberName(), form.getPhone(), form.getEmail(), form.getReadingSourcePdf(), form.getSourcePdfError(), form.getSigning(), form.getSubmitting(), form.getSubmitError()));
                // Whichever path ran, the second state is cleared after the form is written.
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
