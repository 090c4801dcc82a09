/*
 * Zero-argument callback that, each time it runs, wraps the captured Delete value and
 * MeasurementsServer.INSTANCE in a new LoadMeasurementAction. It passes that action to
 * saveMeasurement along with the captured scope, six states, two strings, the list state and true.
 * It returns Unit and keeps no result.
 */
package com.ralnodor.app.feature.gym.measurements;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class MeasurementsLoadAction implements Function0 {
    public final CoroutineScope scope;
    /**
     * Holds the Delete value passed as successMsg; it reaches saveMeasurement only through the
     * LoadMeasurementAction.
     */
    public final Delete outcome;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final String title;
    public final String subtitle;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;

    /**
     * After the leading Delete, parameters follow the order saveMeasurement takes them: scope,
     * five states, the two strings, the sixth state and the list state.
     */
    public MeasurementsLoadAction(Delete successMsg, CoroutineScope coroutineScope, MutableState mutableState,
            MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, String string2,
            String string3, MutableState mutableState6, androidx.compose.foundation.lazy.LazyListState lazyListState) {
        this.outcome = successMsg;
        this.scope = coroutineScope;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.title = string2;
        this.subtitle = string3;
        this.state6 = mutableState6;
        this.listState = lazyListState;
    }

    @Override
    public final Object invoke() {
        // A fresh action is created on every invocation rather than reused across calls.
        LoadMeasurementAction loadMeasurement = new LoadMeasurementAction(MeasurementsServer.INSTANCE, outcome);
        MutableState mutableState = state5;
        MutableState mutableState2 = state6;
        androidx.compose.foundation.lazy.LazyListState lazyListState = listState;
        MeasurementsScreensKt.saveMeasurement(scope, state1, state2, state3, state4, mutableState, title, subtitle,
                mutableState2, lazyListState, true, loadMeasurement);
        return Unit.INSTANCE;
    }
}
