/*
 * Runs one of five actions, chosen by caseIndex, on two untyped fields that each case casts to its
 * own types. A value of the wrong type throws ClassCastException when invoked. Cases 0 and 3 tick
 * the haptics and then write a MutableState. Cases 1 and 2 forward a value to the Function1 held
 * in first. Any other index logs an analytics event and starts a SENDTO intent built from the
 * current PlanPitch.
 */
package com.ralnodor.app.feature.program.plans;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.backend.Analytics;
import com.ralnodor.app.backend.AnalyticsEvent;

import com.ralnodor.app.feature.program.ui.Haptics;

import java.time.LocalDate;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlanCallbacks implements Function0 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public PlanCallbacks(int i, Object first, Object second) { this.caseIndex = i; this.first = first; this.second = second; }
    @Override public final Object invoke() {
        Object second = this.second;
        final Object first = this.first;
        switch (this.caseIndex) {
            case 0:
                // Case 0 needs a LocalDate in first and a MutableState in second; the tick fires
                // before the state write.
                Haptics.INSTANCE.tick();
                ((MutableState) second).setValue((LocalDate) first);
                return Unit.INSTANCE;
            case 1:
                // Case 1 takes the pass from the PassOffer in second, not the offer itself, and
                // gives it to the Function1 in first.
                final PlansBilling.Pass pass = ((PassOffer) second).getPass();
                ((Function1) first).invoke(pass);
                return Unit.INSTANCE;
            case 2:
                ((Function1) first).invoke((WorkoutPlan.Focus) second);
                return Unit.INSTANCE;
            case 3:
                Haptics.INSTANCE.tick();
                // The toggle stores a new set each time. For example, with {a, b} and user id b
                // the result is {a}, and with {a} it becomes {a, b}.
                final MutableState mutableState = (MutableState) second;
                // Toggle the member's id in the selected set.
                mutableState.setValue(((Set) mutableState.getValue()).contains(((Member) first).getUserId()) ? SetsKt.minus((Set) mutableState.getValue(), ((Member) first).getUserId()) : SetsKt.plus((Set) mutableState.getValue(), ((Member) first).getUserId()));
                return Unit.INSTANCE;
            default:
                // The event is tracked with via set to mail before the activity starts, so it is
                // logged even when the start fails.
                Analytics.INSTANCE.track(AnalyticsEvent.SellPlanSent, MapsKt.mapOf(TuplesKt.to("via", "mail")), null);
                try {
                    Result.Companion companion = Result.Companion;
                    ((Context) first).startActivity(new Intent("android.intent.action.SENDTO", ((PlanPitch) ((MutableState) second).getValue()).buildMailtoUri()));
                    return Unit.INSTANCE;
                } catch (Throwable e) {
                    // Any Throwable from startActivity, such as no app handling SENDTO, is caught
                    // here and Unit is still returned, so the tap simply does nothing.
                    Result.Companion companion = Result.Companion;
                    return Unit.INSTANCE;
                }
        }
    }
}
