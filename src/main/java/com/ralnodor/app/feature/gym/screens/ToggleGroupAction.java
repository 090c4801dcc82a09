/*
 * Zero-argument callback that acts on one GymGroup through a single MutableState whose content
 * depends on kind. Kind 0 toggles the group's id in a Set, kind 1 stores a new GroupDialogState
 * for the group, and any other kind stores the group itself.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymGroup;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class ToggleGroupAction implements Function0 {
    public final int kind;
    public final GymGroup group;
    /**
     * Holds a Set of ids for kind 0, a dialog state for kind 1 and a GymGroup for any other kind.
     * The caller must pair each state with the matching kind.
     */
    public final androidx.compose.runtime.MutableState selection;

    public ToggleGroupAction(GymGroup group, androidx.compose.runtime.MutableState selection, int kind) {
        this.kind = kind;
        this.group = group;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.MutableState selection = this.selection;
                    Set value = (Set) selection.getValue();
                    GymGroup group = this.group;
                    // Example: {g1} with group id g1 becomes an empty set, and with id g2 it
                    // becomes {g1, g2}. Either way SetsKt returns a new set, so the state always
                    // receives a new value.
                    selection.setValue(value.contains(group.getId())
                            ? SetsKt.minus((Set) selection.getValue(), group.getId())
                            : SetsKt.plus((Set) selection.getValue(), group.getId()));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    GroupDialogState dialogState = new GroupDialogState(this.group);
                    this.selection.setValue(dialogState);
                    return Unit.INSTANCE;
                }
            default:
                this.selection.setValue(this.group);
                return Unit.INSTANCE;
        }
    }
}
