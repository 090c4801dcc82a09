/*
 * Compares two objects by one key chosen with caseIndex, casting both to the type that case
 * expects. Passing any other type throws ClassCastException. The keys are workout dates, plan day
 * offsets, lower-cased gym names, member display names, and slot, block or item order values. Each
 * case uses compareValues, which places null before any non-null value.
 */
package com.ralnodor.app.feature.program.plans;

import com.ralnodor.app.data.payload.WorkoutPayload;

import app.data2.WorkoutFull;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

/** Sort orders used by the plan screens, chosen by {@code caseIndex}. */
public final class PlanComparators implements Comparator {
    public final int caseIndex;
    public PlanComparators(int i) { this.caseIndex = i; }
    @Override public final int compare(Object a, Object b) {
        switch (this.caseIndex) {
            case 0:
                // Cases 0 and 2 give the same order. So do 1, 8 and 9, and likewise 7 and the
                // default.
                return ComparisonsKt.compareValues(((WorkoutFull) a).getWorkout().getDate(), ((WorkoutFull) b).getWorkout().getDate());
            case 1:
                return ComparisonsKt.compareValues(((WorkoutPlan.Day) a).getOffset(), ((WorkoutPlan.Day) b).getOffset());
            case 2:
                return ComparisonsKt.compareValues(((WorkoutFull) a).getWorkout().getDate(), ((WorkoutFull) b).getWorkout().getDate());
            case 3:
                // Lower-casing with Locale.ROOT ignores case and does not depend on the device
                // locale. For example, "alpha" sorts before "Beta", whereas a plain comparison
                // would put "Beta" first because 'B' sorts before 'a'.
                return ComparisonsKt.compareValues(((CoachingGym) a).getName().toLowerCase(Locale.ROOT), ((CoachingGym) b).getName().toLowerCase(Locale.ROOT));
            case 4:
                return ComparisonsKt.compareValues(((Member) a).getDisplayName(), ((Member) b).getDisplayName());
            case 5:
                return ComparisonsKt.compareValues(((Slot) a).getOrder(), ((Slot) b).getOrder());
            case 6:
                return ComparisonsKt.compareValues(((WorkoutPayload.BlockPayload) a).getOrder(), ((WorkoutPayload.BlockPayload) b).getOrder());
            case 7:
                return ComparisonsKt.compareValues(((WorkoutPayload.ItemPayload) a).getOrder(), ((WorkoutPayload.ItemPayload) b).getOrder());
            case 8:
                return ComparisonsKt.compareValues(((WorkoutPlan.Day) a).getOffset(), ((WorkoutPlan.Day) b).getOffset());
            case 9:
                return ComparisonsKt.compareValues(((WorkoutPlan.Day) a).getOffset(), ((WorkoutPlan.Day) b).getOffset());
            // Any index outside 0 to 9 falls through to this branch and compares ItemPayload order
            // values.
            default:
                return ComparisonsKt.compareValues(((WorkoutPayload.ItemPayload) a).getOrder(), ((WorkoutPayload.ItemPayload) b).getOrder());
        }
    }
}
