/*
 * Packs three unrelated deferred actions behind one no-argument function, with the constructor
 * fixing mode. Mode 0 toggles the part-month flag of one CartLine in a SnapshotStateList. Mode 1
 * reports a roster entry as GymDuesStatus.Paid through a three-argument callback. Mode 2 builds
 * serial descriptors for an enum's entries. The fields scope, onSelected and enabled change type
 * and meaning by mode, so the casts in invoke rely on the constructor having matched.
 */
package com.ralnodor.app.feature.gym.desk;

import app.gym.model.GymRosterEntry;

import com.ralnodor.app.feature.gym.model.GymDuesStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.serialization.internal.EnumDescriptor;

public final class StatusUpdateLambda implements Function0 {
    public final int mode;
    public final int enabled;
    public final Object onSelected;
    public final Object scope;

    public StatusUpdateLambda(int i, String str, EnumDescriptor enumDescriptor) {
        this.mode = 2;
        this.enabled = i;
        this.scope = str;
        this.onSelected = enumDescriptor;
    }

    public StatusUpdateLambda(androidx.compose.runtime.snapshots.SnapshotStateList list, int i, CartLine cartLine) {
        this.mode = 0;
        this.scope = list;
        this.enabled = i;
        this.onSelected = cartLine;
    }

    public StatusUpdateLambda(Function3 function3, GymRosterEntry gymRosterEntry, int i) {
        this.mode = 1;
        this.scope = function3;
        this.onSelected = gymRosterEntry;
        this.enabled = i;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                CartLine cartLine = (CartLine) this.onSelected;
                // Product and quantity are carried over and only getPartMonth is negated, so true
                // becomes false. The copy then replaces the element at index enabled, which must
                // already exist, so the list length is unchanged.
                CartLine cartLineCopy = cartLine.copy(cartLine.getProduct(), cartLine.getQuantity(), !cartLine.getPartMonth());
                ((androidx.compose.runtime.snapshots.SnapshotStateList) this.scope).set(this.enabled, cartLineCopy);
                return Unit.INSTANCE;
            case 1:
                ((Function3) this.scope).invoke((GymRosterEntry) this.onSelected, GymDuesStatus.Paid, Integer.valueOf(this.enabled));
                return Unit.INSTANCE;
            default:
                String str = (String) this.scope;
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.onSelected;
                // Only mode 2 returns something other than Unit.
                // The enum descriptor's own element descriptors: one object descriptor per entry, named "<enum>.<entry>".
                kotlinx.serialization.descriptors.SerialDescriptor[] descriptors = new kotlinx.serialization.descriptors.SerialDescriptor[this.enabled];
                // For enabled 3 this produces descriptors for element indices 0 to 2, each with no
                // child elements and an empty builder. enabled must not exceed the descriptor's
                // element count, and a negative value fails when the array is created.
                for (int i = 0; i < this.enabled; i++) descriptors[i] = kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor(str + '.' + enumDescriptor.getElementName(i), kotlinx.serialization.descriptors.StructureKind.OBJECT.INSTANCE, new kotlinx.serialization.descriptors.SerialDescriptor[0], builder -> Unit.INSTANCE);
                return descriptors;
        }
    }
}
