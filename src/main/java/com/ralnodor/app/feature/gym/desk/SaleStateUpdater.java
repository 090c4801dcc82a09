/*
 * A no-argument callback that forwards two snapshot lists and twenty mutable states to
 * SellScreenKt.resetAll, in the order they are declared, and then returns Unit. It neither reads
 * nor writes any of them itself. Whatever resetAll does therefore acts on exactly the instances
 * the constructor received. The variant is stored, but both branches make the same call.
 */
package com.ralnodor.app.feature.gym.desk;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds every piece of sell form state, so that one click can reset all of it through
 * SellScreenKt.resetAll. Both variants make the identical call.
 */
public final class SaleStateUpdater implements Function0 {
    /**
     * Assigned first in the constructor but taken as its last argument. Beyond the switch in
     * invoke, its value makes no difference.
     */
    public final int variant;
    /**
     * list and amounts are the only SnapshotStateList fields, and they are always the first two
     * arguments to resetAll.
     */
    public final SnapshotStateList list;
    public final SnapshotStateList amounts;
    public final MutableState memberQuery;
    public final MutableState guestQuery;
    public final MutableState total;
    public final MutableState cash;
    public final MutableState usePack;
    public final MutableState quickItems;
    public final MutableState formats;
    public final MutableState venues;
    public final MutableState coaches;
    public final MutableState memberInput;
    public final MutableState guestInput;
    public final MutableState onboardMember;
    public final MutableState onboardGuest;
    public final MutableState selectedMember;
    public final MutableState selectedGuest;
    public final MutableState appointment;
    public final MutableState comboFormat;
    public final MutableState comboVenue;
    public final MutableState comboCoach;
    public final MutableState paymentMethod;

    /**
     * Arguments map to fields by position. stateList and stateList2 fill list and amounts, then
     * mutableState through mutableState20 fill memberQuery through paymentMethod in declaration
     * order, and the final int is the variant. Every state parameter has the same type, so a
     * caller that passes states out of order still compiles but mixes up which field holds which
     * state.
     */
    public SaleStateUpdater(SnapshotStateList stateList, SnapshotStateList stateList2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19, MutableState mutableState20, int i) {
        this.variant = i;
        this.list = stateList;
        this.amounts = stateList2;
        this.memberQuery = mutableState;
        this.guestQuery = mutableState2;
        this.total = mutableState3;
        this.cash = mutableState4;
        this.usePack = mutableState5;
        this.quickItems = mutableState6;
        this.formats = mutableState7;
        this.venues = mutableState8;
        this.coaches = mutableState9;
        this.memberInput = mutableState10;
        this.guestInput = mutableState11;
        this.onboardMember = mutableState12;
        this.onboardGuest = mutableState13;
        this.selectedMember = mutableState14;
        this.selectedGuest = mutableState15;
        this.appointment = mutableState16;
        this.comboFormat = mutableState17;
        this.comboVenue = mutableState18;
        this.comboCoach = mutableState19;
        this.paymentMethod = mutableState20;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The argument order must match SellScreenKt.resetAll's parameters exactly. Every
                // argument is a SnapshotStateList or a MutableState, so the compiler cannot catch
                // a misordered pair.
                SellScreenKt.resetAll(list, amounts, memberQuery, guestQuery, total, cash, usePack, quickItems, formats, venues, coaches, memberInput, guestInput, onboardMember, onboardGuest, selectedMember, selectedGuest, appointment, comboFormat, comboVenue, comboCoach, paymentMethod);
                return Unit.INSTANCE;
            default:
                // This branch repeats the variant 0 call argument for argument, so any change to
                // resetAll's parameter list has to be made in both places.
                SellScreenKt.resetAll(list, amounts, memberQuery, guestQuery, total, cash, usePack, quickItems, formats, venues, coaches, memberInput, guestInput, onboardMember, onboardGuest, selectedMember, selectedGuest, appointment, comboFormat, comboVenue, comboCoach, paymentMethod);
                return Unit.INSTANCE;
        }
    }
}
