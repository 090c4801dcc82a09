/*
 * Restartable body for PaymentPlanSheet that captures fifteen arguments plus two changed-flag
 * words, so the runtime can redraw the sheet when its scope restarts. There is no case index:
 * invoke always forwards the plan name, the plan, the BillingState status, the two display flags,
 * the callbacks, the start Instant, the ZoneId, the note and the editable flag in declaration
 * order.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.Instant;
import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MembershipScreenComposable implements Function2 {
    public final String planName;
    public final MembershipPlan plan;
    public final BillingState status;
    public final boolean showDetails;
    public final boolean showBanner;
    public final Function0 onSubscribe;
    public final Function1 onPlanChange;
    public final Function0 onCancel;
    public final Function0 onRetry;
    public final Function0 onClose;
    public final Instant startDate;
    public final ZoneId zone;
    public final String note;
    public final boolean isEditable;
    public final Function1 onNoteChange;
    /**
     * Fifteen parameters need two changed-flag words. changedFlags covers the earlier parameters
     * and changedFlagsNext covers the rest, in PaymentPlanSheet's order.
     */
    public final int changedFlags;
    public final int changedFlagsNext;

    public MembershipScreenComposable(String planName, MembershipPlan plan, BillingState status, boolean showDetails, boolean showBanner, Function0 onSubscribe, Function1 onPlanChange, Function0 onCancel, Function0 onRetry, Function0 onClose, Instant startDate, ZoneId zone, String note, boolean isEditable, Function1 onNoteChange, int changedFlags, int changedFlagsNext) {
        this.planName = planName;
        this.plan = plan;
        this.status = status;
        this.showDetails = showDetails;
        this.showBanner = showBanner;
        this.onSubscribe = onSubscribe;
        this.onPlanChange = onPlanChange;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.startDate = startDate;
        this.zone = zone;
        this.note = note;
        this.isEditable = isEditable;
        this.onNoteChange = onNoteChange;
        this.changedFlags = changedFlags;
        this.changedFlagsNext = changedFlagsNext;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        ((Integer) obj2).getClass();
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Only the first word receives the force bit. The second word goes through
        // updateChangedFlags as captured, so both words are adjusted for the same restart.
        int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsNext);
        BillingComposablesKt.PaymentPlanSheet(this.planName, this.plan, this.status, this.showDetails, this.showBanner, this.onSubscribe, this.onPlanChange, this.onCancel, this.onRetry, this.onClose, this.startDate, this.zone, this.note, this.isEditable, this.onNoteChange, it, $dirty, $dirty2);
        return Unit.INSTANCE;
    }
}
