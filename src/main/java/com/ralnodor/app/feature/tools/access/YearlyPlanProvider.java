package com.ralnodor.app.feature.tools.access;

import androidx.compose.runtime.c_2;

import kotlin.jvm.functions.Function0;

/**
 * Each call passes ToolsAccess.Plan.Yearly to c_2.C and returns the result.
 */
public final class YearlyPlanProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return c_2.C(ToolsAccess.Plan.Yearly);
    }
}
