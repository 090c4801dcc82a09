/*
 * Adapts five row composables to Compose's Function2 shape: it receives a Composer and an Integer
 * and returns Unit. caseIndex picks the target: PlanSendOption for a Member, Stepper for two
 * Function0 values, StandingRow for a ChallengeStanding, MessageBubble for a PendingMessage, and
 * RecordRow for a SessionPR at any other index. item and onClick are stored untyped and cast per
 * case, so the constructor arguments must match the chosen index.
 */
package com.ralnodor.app.feature.program.plans;

import com.ralnodor.app.feature.social.data.ChallengeStanding;
import com.ralnodor.app.feature.social.ui.PendingMessage;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.feature.workout.SessionPR;
import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanItemComposable implements Function2 {
    public final int caseIndex;
    public final Function onClick;
    public final Object item;
    public final boolean flagA;
    public final boolean flagB;
    public final int flags;
    /**
     * The index given here must match item's type; for example, 2 needs a ChallengeStanding. A
     * mismatch only shows up as a ClassCastException when the lambda is invoked, not here.
     */
    public PlanItemComposable(Object item, boolean flagA, boolean flagB, Function onClick, int flags, int i) { this.caseIndex = i; this.item = item; this.flagA = flagA; this.flagB = flagB; this.onClick = onClick; this.flags = flags; }
    /**
     * This constructor fixes the index at 1, so its two Function0 arguments always reach Stepper
     * without the caller passing an index.
     */
    public PlanItemComposable(Function0 onClick, Function0 item, boolean flagA, boolean flagB, int flags) { this.caseIndex = 1; this.onClick = onClick; this.item = item; this.flagA = flagA; this.flagB = flagB; this.flags = flags; }
    @Override public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Every branch passes the stored flags through c_2.U with bit 0 set as its last
                // argument, so flags 0 gives 1 and flags 1 stays 1.
                SellPlanComposablesKt.PlanSendOption((Member) this.item, this.flagA, this.flagB, (Function0) this.onClick, composer, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                ProgramComposablesKt.Stepper((Function0) this.onClick, (Function0) this.item, this.flagA, this.flagB, composer2, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                final androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                com.ralnodor.app.feature.social.ui.StandingRowKt.StandingRow((ChallengeStanding) this.item, this.flagA, this.flagB, (Function0) this.onClick, composer3, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                final androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Case 3 is the only branch that casts onClick to Function1, so a MessageBubble
                // row needs a one-argument callback.
                com.ralnodor.app.feature.social.ui.MessageBubbleKt.MessageBubble((PendingMessage) this.item, this.flagA, this.flagB, (Function1) this.onClick, composer4, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
            default:
                final androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Any index other than 0 to 3 lands here, so an out-of-range index renders a
                // RecordRow and needs a SessionPR item.
                BlockScoreSheetKt.RecordRow((SessionPR) this.item, this.flagA, this.flagB, (Function0) this.onClick, composer5, androidx.compose.runtime.c_2.U(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
