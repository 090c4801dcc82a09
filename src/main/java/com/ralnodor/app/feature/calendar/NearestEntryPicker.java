/*
 * Pointer handler that passes the stored points, onSelect and history, plus the x coordinate read
 * from the pointer change, to NearestEntrySelectorKt.selectNearestEntry on every invocation.
 */
package com.ralnodor.app.feature.calendar;

import geometry.ChartPoint;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NearestEntryPicker implements Function2<androidx.compose.ui.input.pointer.PointerInputChange, androidx.compose.ui.geometry.Offset, kotlin.Unit> {
    /**
     * Raw lists kept by reference and passed on unchecked, so changes made to them elsewhere are
     * seen on the next event.
     */
    public final List points, history;
    public final Function1 onSelect;

    public NearestEntryPicker(List points, Function1 onSelect, List history) {
        this.points = points;

        this.onSelect = onSelect;
        this.history = history;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.ui.input.pointer.PointerInputChange input, androidx.compose.ui.geometry.Offset point) {

        // The point argument is not used; the position comes from input through
        // NearestEntrySelectorKt.pointerX.
        NearestEntrySelectorKt.selectNearestEntry(this.points, this.onSelect, this.history, NearestEntrySelectorKt.pointerX(input));
        return kotlin.Unit.INSTANCE;
    }
}
