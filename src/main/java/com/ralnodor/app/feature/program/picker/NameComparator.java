/*
 * Sorts exercises, performance athletes or session plans by name. The actual string ordering comes
 * from the comparator passed in.
 */
package com.ralnodor.app.feature.program.picker;

import com.ralnodor.app.data.db.ExerciseEntity;
import com.ralnodor.app.feature.prs.model.PerformanceAthlete;
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan;

import java.util.Comparator;

/** Compares items by name with the given comparator; the id selects the item type. */
public final class NameComparator implements Comparator {

    public final int id;

    public final Comparator comparator;

    public NameComparator(Comparator comparator, int i) {
        this.id = i;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Id 0 reads ExerciseEntity names, id 1 reads PerformanceAthlete names and any other id
        // reads PerformanceSessionPlan names. Items of another type fail with ClassCastException,
        // and case and null handling come from the supplied comparator.
        switch (this.id) {
            case 0:
                return this.comparator.compare(((ExerciseEntity) first).getName(), ((ExerciseEntity) second).getName());
            case 1:
                return this.comparator.compare(((PerformanceAthlete) first).getName(), ((PerformanceAthlete) second).getName());
            default:
                return this.comparator.compare(((PerformanceSessionPlan) first).getName(), ((PerformanceSessionPlan) second).getName());
        }
    }
}
