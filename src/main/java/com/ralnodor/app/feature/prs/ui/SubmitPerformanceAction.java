/*
 * Creates a custom performance metric from four form fields held in MutableState and hands it to
 * onResult. The name, input style, PerformanceBetter value and category are read at click time,
 * not at construction, so the latest edits are used, and each value is cast to its expected type.
 * A null result from createCustom ends the click with no haptic and no callback.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceBetter;
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository;
import com.ralnodor.app.feature.prs.model.PerformanceCategory;
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubmitPerformanceAction implements Function0 {
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState styleState;
    public final androidx.compose.runtime.MutableState betterState;
    public final androidx.compose.runtime.MutableState categoryState;
    public final HapticHelper haptics;
    public final Function1 onResult;

    public SubmitPerformanceAction(androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState styleState,
                                   androidx.compose.runtime.MutableState betterState, androidx.compose.runtime.MutableState categoryState,
                                   HapticHelper haptics, Function1 onResult) {
        this.nameState = nameState;
        this.styleState = styleState;
        this.betterState = betterState;
        this.categoryState = categoryState;
        this.haptics = haptics;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        PerformanceCatalogRepository repository = PerformanceCatalogRepository.INSTANCE;
        // A state that holds a value of another type throws ClassCastException here, before
        // anything is created.
        PerformanceMetric metric = PerformanceCatalogRepository.INSTANCE.createCustom(
                (String) this.nameState.getValue(),
                (PerformanceInputStyle) this.styleState.getValue(),
                (PerformanceBetter) this.betterState.getValue(),
                (PerformanceCategory) this.categoryState.getValue());
        // The haptic with constant 4 comes before onResult and happens only on success, so a
        // rejected form gives no feedback.
        if (metric != null) {
            this.haptics.performHaptic(4);
            this.onResult.invoke(metric);
        }
        return Unit.INSTANCE;
    }
}
