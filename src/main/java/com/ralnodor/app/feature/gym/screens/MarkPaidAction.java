/*
 * Zero-argument click callback that marks one roster entry as paid. It calls
 * DuesComposablesKt.advanceMarking with the captured entry, list, selection callback and shared
 * int state.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymDuesStatus;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.gym.model.GymRosterEntry;

public final class MarkPaidAction implements Function0 {
    public final int $index;
    public final GymRosterEntry $dues;
    public final List $items;
    public final Function3 $onSelect;
    public final androidx.compose.runtime.MutableIntState $duesState;

    public MarkPaidAction(int $index, androidx.compose.runtime.MutableIntState $duesState, GymRosterEntry $dues, List $items, Function3 $onSelect) {
        this.$index = $index;
        this.$dues = $dues;
        this.$items = $items;
        this.$onSelect = $onSelect;
        this.$duesState = $duesState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The only values this class adds beyond what it captured are the status, fixed to
        // GymDuesStatus.Paid, and the index, boxed to an Integer.
        DuesComposablesKt.advanceMarking(this.$dues, this.$items, this.$onSelect, this.$duesState, GymDuesStatus.Paid, Integer.valueOf(this.$index));
        return Unit.INSTANCE;
    }
}
