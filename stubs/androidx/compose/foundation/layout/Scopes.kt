// Stands for the layout scopes under their minified names: j0_2 = RowScope, s_2 = ColumnScope,
// p_2 = BoxScope, n_2 = BoxWithConstraintsScope, L_2 = FlowRowScope, Z_2 = PaddingValues, and the
// members decompiled code calls on them: RowScope.a(modifier, fill) = weight(1f, fill),
// ColumnScope.c(modifier, weight, fill) = weight, BoxScope.a(modifier, alignment) = align,
// BoxScope.b() = Modifier.matchParentSize(), BoxWithConstraintsScope.c()/d() = maxHeight/maxWidth in dp.
// The static s_2.a(modifier, weight) (ColumnScope's weight, fill left true, on the column's own scope
// instance) stands as columnWeight: Kotlin cannot call a static on an interface without a companion.
@file:JvmName("MinifiedLayoutScopesKt")
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias j0_2 = RowScope
typealias s_2 = ColumnScope
typealias p_2 = BoxScope
typealias n_2 = BoxWithConstraintsScope
typealias L_2 = FlowRowScope
typealias Z_2 = PaddingValues
typealias i0_2 = androidx.compose.ui.layout.MeasurePolicy
typealias r_2 = androidx.compose.ui.layout.MeasurePolicy

fun RowScope.a(modifier: Modifier, fill: Boolean): Modifier = with(this) { modifier.weight(1f, fill) }

fun ColumnScope.c(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }

fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }

fun BoxScope.b(): Modifier = with(this) { Modifier.matchParentSize() }

fun BoxWithConstraintsScope.c(): Float = maxHeight.value

fun BoxWithConstraintsScope.d(): Float = maxWidth.value

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun columnWeight(modifier: Modifier, weight: Float): Modifier = ColumnScopeInstance.c(modifier, weight, true)
