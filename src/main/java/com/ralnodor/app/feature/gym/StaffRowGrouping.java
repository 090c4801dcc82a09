/*
 * A Kotlin Grouping over a list of GymAccount.StaffRow values that keys each row by
 * GymAccount.resolveGymId of its gym id. Operations such as eachCount therefore gather rows per
 * resolved id.
 */
package com.ralnodor.app.feature.gym;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.Grouping;

public final class StaffRowGrouping implements Grouping {
    public final ArrayList rows;

    public StaffRowGrouping(ArrayList rows) {
        // The caller's list is kept by reference, so later changes to it show up in grouping
        // operations run afterwards.
        this.rows = rows;
    }

    @Override // kotlin.collections.Grouping
    public final Object keyOf(Object obj) {
        GymAccount.StaffRow row = (GymAccount.StaffRow) obj;
        GymAccount instance = GymAccount.INSTANCE;
        // Rows whose raw ids resolve to the same value fall into one group.
        return GymAccount.resolveGymId(row.getGymId());
    }

    @Override // kotlin.collections.Grouping
    public final Iterator sourceIterator() {
        return this.rows.iterator();
    }
}
