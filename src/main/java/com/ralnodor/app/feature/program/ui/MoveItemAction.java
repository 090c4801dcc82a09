/*
 * Ends a drag held in a ReorderState. Kind 0 commits the drop by reporting the move through the
 * state's onMove callback and then vibrating. Any other kind cancels the drag. Both kinds clear
 * the dragged key and the drag offset.
 */
package com.ralnodor.app.feature.program.ui;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MoveItemAction implements Function0 {
    public final int kind;
    public final ReorderState $state;

    public MoveItemAction(ReorderState reorderState, int i) {
        this.kind = i;
        this.$state = reorderState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ReorderState reorderState = this.$state;
                List list = (List) reorderState.getKeys().getValue();
                MutableState draggedKey = reorderState.getDraggedKey();
                // This lookup must run before draggedKey is cleared below, or it would search for
                // null; -1 means the dragged key is not in the list.
                int indexOf = CollectionsKt.indexOf(list, draggedKey.getValue());
                int iTargetIndex = reorderState.targetIndex();
                draggedKey.setValue(null);
                reorderState.getDragOffset().setFloatValue(0.0f);
                // No move is reported for a missing source, a missing target or a drop in place.
                // When moving down, the target is passed as one past itself: from 1 to 3 reports
                // (1, 4), while from 3 to 1 reports (3, 1).
                if (indexOf >= 0 && iTargetIndex >= 0 && indexOf != iTargetIndex) {
                    ((Function2) reorderState.getOnMove().getValue()).invoke(Integer.valueOf(indexOf), Integer.valueOf(iTargetIndex > indexOf ? iTargetIndex + 1 : iTargetIndex));
                }
                // Runs whether or not a move was reported.
                Haptics.vibrate(5, 160, 20L);
                return Unit.INSTANCE;
            default:
                ReorderState reorderState2 = this.$state;
                reorderState2.getDraggedKey().setValue(null);
                reorderState2.getDragOffset().setFloatValue(0.0f);
                return Unit.INSTANCE;
        }
    }
}
