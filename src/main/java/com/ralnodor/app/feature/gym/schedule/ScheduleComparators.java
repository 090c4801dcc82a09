/*
 * Orders schedule items by one key chosen by kind: Session start for 0, Weekly start for 1, and
 * for any other kind the String second element of a Pair. compareValues places null keys before
 * non-null ones.
 */
package com.ralnodor.app.feature.gym.schedule;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class ScheduleComparators implements Comparator {
    public final int kind;

    public ScheduleComparators(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj,Object obj2){
        switch (this.kind) {
            case 0:
                return ComparisonsKt.compareValues(((Session)obj).getStart(),((Session)obj2).getStart());
            case 1:
                return ComparisonsKt.compareValues(((Weekly)obj).getStart(),((Weekly)obj2).getStart());
            default:
                return ComparisonsKt.compareValues((String)((Pair)obj).getSecond(),(String)((Pair)obj2).getSecond());
        }
    }
}
