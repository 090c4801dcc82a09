package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.feature.gym.branding.BrandChoices;
import com.ralnodor.app.feature.gym.branding.BrandingScreenKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionPlanHolder;
import com.ralnodor.app.feature.prs.ui.sessions.SessionUiKt;
import com.ralnodor.app.feature.social.waivers.SigningForm;
import com.ralnodor.app.feature.social.waivers.SigningStep;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback that acts on two state holders. Despite the field names, what each holder
 * contains depends on $classId.
 */
public final /* synthetic */ class StateResetAction implements Function0 {
    public final /* synthetic */ MutableState $refreshSessions$delegate;
    public final /* synthetic */ int $classId;
    public final /* synthetic */ MutableState $zipCountry$delegate;

    /**
     * The first state is stored as $refreshSessions$delegate, the second as $zipCountry$delegate,
     * and the id comes last.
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
                // The second state is cleared only while the first one holds null.
                if (((BillingMarker) mutableState2.getValue()) == null) {
                    mutableState.setValue(null);
                }
                return Unit.INSTANCE;
            case 1: {
                BrandChoices draft = BrandChoices.initial;
                List presets = BrandingScreenKt.presets;
                mutableState2.setValue(draft);
                // The second state must hold a non-null Number. The count wraps to
                // Integer.MIN_VALUE after Integer.MAX_VALUE.
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                return Unit.INSTANCE;
            }
            case 2:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(new SessionPlanHolder(null));
                return Unit.INSTANCE;
            case 5:
                SessionUiKt.setFlag(mutableState2, false);
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                SessionUiKt.setFlag(mutableState2, false);
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                // Unboxing throws if the first state holds null.
                if (((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                // Each branch sets exactly one flag on the form. A set mask bit keeps that field's
                // current value, and 32767 covers all 15 fields. So 32751 (32767 - 16) replaces
                // only field index 4 with true, and 32255 (32767 - 512) replaces only field index
                // 9.
                if (((SigningForm) mutableState2.getValue()).getStep() == SigningStep.Member) {
                    mutableState2.setValue(SigningForm.copy$default((SigningForm) mutableState2.getValue(), null, null, false, false, true, null, null, null, null, false, false, false, null, false, null, 32751));
                } else {
                    mutableState2.setValue(SigningForm.copy$default((SigningForm) mutableState2.getValue(), null, null, false, false, false, null, null, null, null, true, false, false, null, false, null, 32255));
                }
                // Runs on both paths, after the form has been updated.
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
