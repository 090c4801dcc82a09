/*
 * Stores the inputs of a GymBillsSection call: the bill list, marker state, toggle callback, time
 * zone, current instant and expanded flag. Each invoke replays that call with the Composer it is
 * given, so Compose can rebuild the section from the same values. classId picks a switch branch,
 * but both branches make the same call with the same fields, so every value gives the same result.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GymBillsSectionUpdater implements Function2 {
    /**
     * Zero takes the first case and any other value the default one. The call is the same either
     * way.
     */
    public final int classId;
    public final int $$changed;
    public final int $$default;
    /**
     * The list reference is passed on as stored; this class neither reads nor copies it.
     */
    public final List $bills;
    public final boolean $expanded;
    /**
     * Fixed at construction, so a replay uses this stored instant rather than reading the clock
     * again.
     */
    public final Instant $now;
    public final BillingMarker $state;
    public final Function1 $onToggle;
    public final ZoneId $zone;

    public GymBillsSectionUpdater(List list, BillingMarker billingMarker, Function1 function1, ZoneId zoneId, Instant instant, boolean z, int i, int i2, int i3) {
        this.classId = i3;
        this.$bills = list;
        this.$state = billingMarker;
        this.$onToggle = function1;
        this.$zone = zoneId;
        this.$now = instant;
        this.$expanded = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 forces GymBillsSection to run even when none of the stored arguments
                // differ from the last call.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z = this.$expanded;
                int i = this.$$default;
                BillingComposablesKt.GymBillsSection(this.$bills, this.$state, this.$onToggle, this.$zone, this.$now, z, composer, iUpdateChangedFlags, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z2 = this.$expanded;
                int i2 = this.$$default;
                BillingComposablesKt.GymBillsSection(this.$bills, this.$state, this.$onToggle, this.$zone, this.$now, z2, composer2, iUpdateChangedFlags2, i2);
                return Unit.INSTANCE;
        }
    }
}
