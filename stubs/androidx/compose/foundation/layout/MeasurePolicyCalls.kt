// Stands for foundation-layout's @Composable columnMeasurePolicy and rowMeasurePolicy as decompiled
// code calls them, with the composer and changed bits by hand (the same as ColumnKt's q_2.a and
// RowKt's h0_2.b).
@file:JvmName("MinifiedMeasurePolicyCallsKt")
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

fun columnMeasurePolicy(
    verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int,
): MeasurePolicy = q_2.a(verticalArrangement, horizontalAlignment, composer, changed)

fun rowMeasurePolicy(
    horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int,
): MeasurePolicy = h0_2.b(horizontalArrangement, verticalAlignment, composer, changed)
