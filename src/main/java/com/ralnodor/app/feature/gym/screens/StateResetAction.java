/*
 * Zero-argument callback that stores one fixed value into a shared Compose MutableState, with the
 * value picked by the id given at construction. Ids 0 to 28 each have a case, and every other id
 * takes the default. The values written are false, true, null or an empty set. Unlike
 * FlagSetterAction, no case reads the current value.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    /**
     * Branch selector. For example, ids 0 to 5 write false, 6 to 9 write true, 11 to 15 write
     * null, and 19 writes an empty set.
     */
    public final int $id;
    /**
     * Shared state written by every branch. Because setValue takes Object, the state's type must
     * accept whatever its id writes, such as a Set for id 19 or null for ids 11 to 15, 17 and 18.
     */
    public final androidx.compose.runtime.MutableState $state;

    public StateResetAction(androidx.compose.runtime.MutableState $state, int $id) {
        this.$id = $id;
        this.$state = $state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 2:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 5:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 7:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 8:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 9:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 10:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 12:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 13:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 14:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 15:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 16:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 17:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                // The only case that writes a collection; after this call the state holds Kotlin's
                // read-only empty set.
                this.$state.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 20:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 21:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 22:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 23:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 24:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 25:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 26:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 27:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 28:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            // Any id outside 0 to 28, including a negative one, writes true here. This is the
            // opposite of FlagSetterAction's default.
            default:
                this.$state.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
