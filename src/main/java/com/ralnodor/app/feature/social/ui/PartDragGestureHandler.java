/*
 * Handles one step of a vertical drag that reorders TVPart items in a list. Each call consumes the
 * pointer change and adds the vertical part of the drag delta to the running offset. It then finds
 * the dragged part's neighbours in the current list and reads their sizes from partSizes. When the
 * offset passes half the size of the next or previous neighbour, the part moves one position in a
 * copied list, which is written back to partsState. The offset is then shifted back toward zero by
 * that neighbour's size, and a haptic tick plays.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.TVPart;

import geometry.PointOffset;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class PartDragGestureHandler implements Function2 {
    public final TVPart part;
    public final Haptics haptics;
    public final androidx.compose.runtime.MutableFloatState dragOffsetState;
    public final androidx.compose.runtime.MutableState partsState;
    /**
     * Maps parts to their sizes; a part missing from the map gives a null size, which disables
     * swapping in that direction.
     */
    public final HashMap partSizes;

    public PartDragGestureHandler(TVPart part, Haptics haptics, androidx.compose.runtime.MutableFloatState dragOffsetState, androidx.compose.runtime.MutableState partsState, HashMap partSizes) {
        this.part = part;
        this.haptics = haptics;
        this.dragOffsetState = dragOffsetState;
        this.partsState = partsState;
        this.partSizes = partSizes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.ui.input.pointer.PointerInputChange change = (androidx.compose.ui.input.pointer.PointerInputChange) obj;
        androidx.compose.ui.geometry.Offset dragAmount = (androidx.compose.ui.geometry.Offset) obj2;
        // Consuming the change stops other pointer handlers from acting on the same movement.
        change.consume();
        int marker = SocialScreenLayouts.initMarker;
        androidx.compose.runtime.MutableFloatState dragOffsetState = this.dragOffsetState;
        androidx.compose.runtime.MutableFloatState offsetState = (androidx.compose.runtime.MutableFloatState) dragOffsetState;
        float offset = offsetState.getFloatValue();
        // Only the y component of the packed offset is added, so horizontal movement never affects
        // reordering.
        SocialScreenLayouts.setDragOffset(dragOffsetState, PointOffset.getY(dragAmount.getPackedValue()) + offset);
        androidx.compose.runtime.MutableState partsState = this.partsState;
        List parts = (List) partsState.getValue();
        int index = parts.indexOf(this.part);
        Unit unit;
        // If the dragged part is no longer in the list, only the offset update above applies and
        // no swap is tried.
        if (index < 0) {
            unit = Unit.INSTANCE;
        } else {
            int nextIndex = index + 1;
            TVPart next = (TVPart) CollectionsKt.getOrNull(parts, nextIndex);
            HashMap partSizes = this.partSizes;
            Integer previousSize = null;
            Integer nextSize;
            if (next != null) {
                nextSize = (Integer) partSizes.get(next);
            } else {
                nextSize = null;
            }
            int previousIndex = index - 1;
            TVPart previous = (TVPart) CollectionsKt.getOrNull(parts, previousIndex);
            if (previous != null) {
                previousSize = (Integer) partSizes.get(previous);
            }
            Haptics haptics = this.haptics;
            // Swap with a neighbour once the drag passes half of its size
            if (nextSize != null && offsetState.getFloatValue() > nextSize.intValue() / 2.0F) {
                // Example: with parts [A, B, C], B sized 100 and offset 60 while dragging A, 60
                // exceeds 50. A moves to index 1, giving [B, A, C], and setDragOffset receives 60
                // - 100 = -40.
                List list = CollectionsKt.toMutableList(parts);
                // Removing at index and inserting at index + 1 swaps the part with its next
                // neighbour; the list held by partsState is only replaced at setValue.
                list.add(nextIndex, list.remove(index));
                partsState.setValue(list);
                SocialScreenLayouts.setDragOffset(dragOffsetState, offsetState.getFloatValue() - nextSize.intValue());
                haptics.tick();
            } else if (previousSize != null && offsetState.getFloatValue() < -previousSize.intValue() / 2.0F) {
                List list = CollectionsKt.toMutableList(parts);
                list.add(previousIndex, list.remove(index));
                partsState.setValue(list);
                // Example: previous size 80 and offset -45 passes -40, so the part moves up one
                // place and setDragOffset receives -45 + 80 = 35.
                SocialScreenLayouts.setDragOffset(dragOffsetState, offsetState.getFloatValue() + previousSize.intValue());
                haptics.tick();
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
