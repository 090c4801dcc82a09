/*
 * Zero-argument callback for one id, with two modes chosen by the constructor. The Function1 form
 * (kind 0) passes id to the function only when remove is false, and does nothing otherwise. The
 * MutableState form (kind 1) replaces the state's Set with a new set that has id removed when
 * remove is true, or added when remove is false.
 */
package com.ralnodor.app.feature.gym.screens;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MemberToggleAction implements Function0 {
    public final int kind;
    public final boolean remove;
    public final String id;
    /**
     * A Function1 for kind 0 and a MutableState holding a Set for kind 1; invoke casts it by kind.
     */
    public final Object target;

    public MemberToggleAction(boolean remove, String id, androidx.compose.runtime.MutableState target) {
        kind = 1;
        this.remove = remove;
        this.id = id;
        this.target = target;
    }

    public MemberToggleAction(boolean remove, Function1 target, String id) {
        kind = 0;
        this.remove = remove;
        this.target = target;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (!this.remove) {
                    ((Function1) this.target).invoke(this.id);
                }
                return Unit.INSTANCE;
            default:
                {
                    boolean remove = this.remove;
                    String id = this.id;
                    androidx.compose.runtime.MutableState selection = (androidx.compose.runtime.MutableState) this.target;
                    // Example: a selection {a, b} with id b and remove true becomes {a}. With id c
                    // and remove false it becomes {a, b, c}. Removing an absent id or adding a
                    // present one leaves the contents unchanged.
                    selection.setValue(remove ? SetsKt.minus((Set) selection.getValue(), id)
                            : SetsKt.plus((Set) selection.getValue(), id));
                    return Unit.INSTANCE;
                }
        }
    }
}
