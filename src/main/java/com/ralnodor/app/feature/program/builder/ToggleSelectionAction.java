/*
 * No-argument callback that acts on a draft block and a captured MutableState. Kind 0 treats the
 * state as a Set of block ids and toggles the draft's block id in it, with a haptic tick. Any
 * other kind stores the draft's WorkoutBlock itself in the state.
 */
package com.ralnodor.app.feature.program.builder;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.data.model.WorkoutBlock;
import com.ralnodor.app.feature.program.draft.BlockDraftItem;
import com.ralnodor.app.feature.program.ui.Haptics;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class ToggleSelectionAction implements Function0 {

    public final int kind;
    public final BlockDraftItem draft;
    /**
     * Its value type depends on kind: a Set of ids for kind 0 and a WorkoutBlock for other kinds.
     * A mismatch fails the Set cast in kind 0.
     */
    public final MutableState state;

    public ToggleSelectionAction(BlockDraftItem draft, MutableState state, int kind) {
        this.kind = kind;
        this.draft = draft;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MutableState selection = state;
                Set current = (Set) selection.getValue();
                WorkoutBlock block = draft.getSection().getBlock();
                // The tick fires before the set is updated, whether the id is being added or
                // removed.
                Haptics.tick();
                String blockId = block.getBlockId();
                // A new set is built rather than the old one being changed, so setValue receives a
                // different object. Example: with current {a, b}, id b gives {a} and id c gives
                // {a, b, c}; an empty set gives a one-element set.
                selection.setValue(current.contains(blockId) ? SetsKt.minus(current, blockId) : SetsKt.plus(current, blockId));
                return Unit.INSTANCE;
            }
            default: {
                WorkoutBlock block = draft.getSection().getBlock();
                state.setValue(block);
                return Unit.INSTANCE;
            }
        }
    }
}
