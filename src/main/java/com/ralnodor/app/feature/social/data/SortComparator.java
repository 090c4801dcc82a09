/*
 * Provides one Comparator class whose mode picks what is compared: the length of a triple's first
 * string, creation times, order fields, group names or a sort key. Modes 0 and 4 compare t2
 * against t1 and so sort in descending order. All other modes sort in ascending order.
 * compareValues ranks null below any value.
 */
package com.ralnodor.app.feature.social.data;

import java.util.Comparator;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object t1, Object t2) {
        switch (this.mode) {
            case 0:
                // Descending by length: for t1 of length 3 and t2 of length 5, compareValues(5, 3)
                // is positive, so t1 sorts after t2.
                return ComparisonsKt.compareValues(Integer.valueOf(((String) ((Triple) t2).getFirst()).length()), Integer.valueOf(((String) ((Triple) t1).getFirst()).length()));
            case 1:
                return ComparisonsKt.compareValues(((PublishedWorkout) t1).getCreated(), ((PublishedWorkout) t2).getCreated());
            case 2:
                return ComparisonsKt.compareValues(Integer.valueOf(((WorkoutPayload.ItemPayload) t1).getOrder()), Integer.valueOf(((WorkoutPayload.ItemPayload) t2).getOrder()));
            case 3:
                return ComparisonsKt.compareValues(Integer.valueOf(((WorkoutPayload.BlockPayload) t1).getOrder()), Integer.valueOf(((WorkoutPayload.BlockPayload) t2).getOrder()));
            case 4:
                // Newest announcement first; an announcement whose created value is null ranks
                // lowest and so ends up last.
                return ComparisonsKt.compareValues(((Announcement) t2).getCreated(), ((Announcement) t1).getCreated());
            case 5:
                return ComparisonsKt.compareValues(((GymGroup) t1).getName(), ((GymGroup) t2).getName());
            default:
                // Any mode above 5 compares Announcement.sortIndex in ascending order.
                return ComparisonsKt.compareValues(Long.valueOf(((Announcement) t1).getSortIndex()), Long.valueOf(((Announcement) t2).getSortIndex()));
        }
    }
}
