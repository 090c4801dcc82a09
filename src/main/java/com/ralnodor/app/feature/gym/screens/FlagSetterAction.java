/*
 * Zero-argument callback that writes one value into a single shared Compose MutableState, with the
 * value chosen by the integer id fixed at construction. Each call of invoke runs exactly one
 * switch branch and returns Unit, so the same state object can be set to true, false, null, its
 * own negation or a new NamingTarget, depending on the id.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction implements Function0 {
    /**
     * Selects the switch branch in invoke. Ids 0 to 25 each have their own case, and any other id,
     * including a negative one, takes the default, which writes false.
     */
    public final int $id;
    /**
     * The state holder every branch writes. Because setValue takes Object and nothing here checks
     * the type, the state's type must accept whatever value its id writes.
     */
    public final androidx.compose.runtime.MutableState $state;

    public FlagSetterAction(androidx.compose.runtime.MutableState $state, int $id) {
        this.$id = $id;
        this.$state = $state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch ($id) {
            case 0:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 1:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 2:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 6:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 9:
                // Toggle case: the current value is cast to Boolean and unboxed, so the state must
                // already hold a non-null Boolean or this throws. For example, true becomes false.
                this.$state.setValue(!(Boolean) this.$state.getValue());
                return Unit.INSTANCE;
            case 10:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 11:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 12:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 13:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 14:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            case 15:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 16:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 17:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                this.$state.setValue(false);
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
                // Case 23 is the only branch that builds an object, a NamingTarget made with a
                // null argument, so each call stores a fresh instance.
                this.$state.setValue(new NamingTarget(null));
                return Unit.INSTANCE;
            case 24:
                this.$state.setValue(true);
                return Unit.INSTANCE;
            case 25:
                this.$state.setValue(false);
                return Unit.INSTANCE;
            default:
                this.$state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
