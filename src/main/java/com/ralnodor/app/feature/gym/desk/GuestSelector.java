/*
 * A no-argument callback that stores a chosen guest into selectedState. Variant 0 stores the Guest
 * object itself, and any other variant stores a Pair of the guest's id and name. Each instance
 * therefore needs a state that expects the matching value type.
 */
package com.ralnodor.app.feature.gym.desk;

import androidx.compose.runtime.MutableState;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuestSelector implements Function0 {
    public final int variant;
    public final Guest guest;
    public final MutableState selectedState;

    public GuestSelector(Guest guest, MutableState mutableState, int i) {
        this.variant = i;
        this.guest = guest;
        this.selectedState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Guest guest = this.guest;
                MutableState selected = this.selectedState;
                selected.setValue(guest);
                return Unit.INSTANCE;
            default:
                Guest guest2 = this.guest;
                MutableState selected2 = this.selectedState;
                // The id and name are read when the callback runs, not when it is constructed.
                selected2.setValue(TuplesKt.to(guest2.getId(), guest2.getName()));
                return Unit.INSTANCE;
        }
    }
}
