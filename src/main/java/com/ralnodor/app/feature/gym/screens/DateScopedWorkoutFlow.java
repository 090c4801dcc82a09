/*
 * Holds the arguments of GymForm so the form can be composed later through a Function2 call with a
 * Composer. Both kinds run the same call with the same stored values, so kind does not change the
 * result. The stored changed mask gets its lowest bit set, and the int passed to invoke is not
 * read.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.GymState;

import app.gym.model.GymMembership;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DateScopedWorkoutFlow implements Function2 {
    public final int kind;

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            default:
                return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
        }
    }

    public final GymState state;

    public final GymMembership membership;

    /**
     * Passed straight to GymForm; this class calls nothing on it.
     */
    public final GymScreenCallbacks holder;

    public final androidx.compose.ui.Modifier modifier;

    public final int changed;

    public final Unit invoke(androidx.compose.runtime.Composer composer, int i) {

        switch (this.kind) {
            case 0:
                // changed is passed with its lowest bit set, so 2 becomes 3.
                AccountScreenComponents.GymForm(state, membership, holder, modifier, composer, androidx.compose.runtime.c_2.U(changed | 1));
                return Unit.INSTANCE;
            default:
                AccountScreenComponents.GymForm(state, membership, holder, modifier, composer, androidx.compose.runtime.c_2.U(changed | 1));
                return Unit.INSTANCE;
        }

    }

    public DateScopedWorkoutFlow(GymState state, GymMembership membership, GymScreenCallbacks holder, androidx.compose.ui.Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.membership = membership;
        this.holder = holder;
        this.modifier = modifier;
        this.changed = changed;
    }

}
