/*
 * A zero-argument action that writes a Pair into a MutableState and returns Unit. The Pair holds
 * the held deleted line's id and a flag: variant 0 stores (id, true), and every other variant
 * stores (id, false).
 */
package com.ralnodor.app.feature.settings;

import androidx.compose.runtime.MutableState;

import java.time.format.DateTimeFormatter;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairStateSetter implements Function0 {
    public final int variant;
    public final DeletedLineUi line;
    public final MutableState state;

    public PairStateSetter(DeletedLineUi deletedLineUi, MutableState state, int i) {
        this.variant = i;
        this.line = deletedLineUi;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.state;
                DeletedLineUi deletedLineUi = this.line;
                DateTimeFormatter dateTimeFormatter = RecentlyDeletedScreenKt.getDateFormatter();
                // The id is read from the line when the action runs. Both variants for the same
                // line therefore write the same id and differ only in the Boolean, for example
                // (id, true) and then (id, false).
                mutableState.setValue(TuplesKt.to(deletedLineUi.getId(), Boolean.TRUE));
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.state;
                DeletedLineUi deletedLineUi2 = this.line;
                DateTimeFormatter dateTimeFormatter2 = RecentlyDeletedScreenKt.getDateFormatter();
                mutableState2.setValue(TuplesKt.to(deletedLineUi2.getId(), Boolean.FALSE));
                return Unit.INSTANCE;
        }
    }
}
