/*
 * Packs the arguments of CalendarContent or PaymentSummary into fields so they can be handed on
 * later as a two-argument function taking a Composer and an Integer. The constructor used fixes
 * kind: the GymDuesPeriod constructor sets 1 and the List constructor sets 0. The two shapes share
 * the same fields, so label, onSelect, extra, secondary and onDismiss hold a String or lambdas for
 * kind 0 and ArrayLists for kind 1, and invoke casts them back to match.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.gym.screens.DuesComposablesKt;

import app.gym.model.GymDuesPeriod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Re-invokes the calendar content (kind 0) or the dues payment summary (kind 1). */
public final class ListContentComposable implements Function2 {

    public final int kind;
    /**
     * Holds a List for kind 0 and a GymDuesPeriod for kind 1; invoke casts it to whichever the
     * kind needs.
     */
    public final Object items;
    public final int position;
    /**
     * Declared Serializable so it can hold either the String of kind 0 or the ArrayList of kind 1,
     * both of which implement that interface.
     */
    public final Serializable label;
    public final Object onSelect;
    public final Object extra;
    public final Object secondary;
    public final Object onDismiss;
    /**
     * Typed as Function0 in both kinds, so invoke reads it without a cast.
     */
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * The five ArrayLists land in label, onSelect, extra, secondary and onDismiss in that order,
     * and invoke hands them to PaymentSummary in the same order.
     */
    public ListContentComposable(GymDuesPeriod items, int position, ArrayList label, ArrayList onSelect,
            ArrayList extra, ArrayList secondary, ArrayList onDismiss, Function0 onClick, int changedFlags) {
        this.kind = 1;
        this.items = items;
        this.position = position;
        this.label = label;
        this.onSelect = onSelect;
        this.extra = extra;
        this.secondary = secondary;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Parameter order follows the argument order of CalendarContent, which invoke keeps when it
     * makes the call.
     */
    public ListContentComposable(List items, String label, Function1 onSelect, Function0 onClick, Function1 extra,
            Function1 secondary, int position, Function0 onDismiss, int changedFlags) {
        this.kind = 0;
        this.items = items;
        this.label = label;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.extra = extra;
        this.secondary = secondary;
        this.position = position;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on before c_2.U sees the flags: a stored 8 becomes 9, and a
                // stored 9 stays 9.
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                List items = (List) this.items;
                String label = (String) this.label;
                Function1 onSelect = (Function1) this.onSelect;
                Function0 onClick = this.onClick;
                Function1 extra = (Function1) this.extra;
                Function1 secondary = (Function1) this.secondary;
                int position = this.position;
                Function0 onDismiss = (Function0) this.onDismiss;
                CalendarScreenKt.CalendarContent(items, label, onSelect, onClick, extra, secondary, position, onDismiss, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here; the constructors only ever set 0 or 1, so in
            // practice this is kind 1.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GymDuesPeriod duesPeriod = (GymDuesPeriod) this.items;
                int position = this.position;
                ArrayList firstList = (ArrayList) this.label;
                ArrayList secondList = (ArrayList) this.onSelect;
                ArrayList thirdList = (ArrayList) this.extra;
                ArrayList fourthList = (ArrayList) this.secondary;
                ArrayList fifthList = (ArrayList) this.onDismiss;
                Function0 onClick = this.onClick;
                DuesComposablesKt.PaymentSummary(duesPeriod, position, firstList, secondList, thirdList, fourthList, fifthList, onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
