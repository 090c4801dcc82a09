/*
 * Moves one item of a list held in a Compose MutableState from one index to another, stores the
 * new list, then reports the new order to onReorder as the category of each PerformanceTestGroup
 * in turn.
 */
package com.ralnodor.app.feature.prs.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReorderListAction implements Function2 {
    public final Function1 onReorder;
    public final androidx.compose.runtime.MutableState itemsState;

    public ReorderListAction(Function1 onReorder, androidx.compose.runtime.MutableState itemsState) {
        this.onReorder = onReorder;
        this.itemsState = itemsState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object fromArg, Object toArg) {
        int intValue = ((Integer) fromArg).intValue();
        int intValue2 = ((Integer) toArg).intValue();
        androidx.compose.runtime.MutableState state = this.itemsState;
        List reordered = CollectionsKt.toMutableList((List) state.getValue());
        // Removes at from, then inserts at to in the shortened list: [A, B, C] with from 0 and to
        // 2 becomes [B, C, A]. An out-of-range index throws IndexOutOfBoundsException before the
        // state changes.
        reordered.add(intValue2, reordered.remove(intValue));
        // The state is set before onReorder runs, and the categories are read back from it, so the
        // callback gets the order the state now holds; every element must be a
        // PerformanceTestGroup.
        state.setValue(reordered);
        Iterable iterable = (List) state.getValue();
        ArrayList categories = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            categories.add(((PerformanceTestGroup) it.next()).category);
        }
        this.onReorder.invoke(categories);
        return Unit.INSTANCE;
    }
}
