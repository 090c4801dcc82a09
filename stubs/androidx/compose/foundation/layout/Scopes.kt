// Stands for the members decompiled code calls on the layout scopes: RowScope.a(modifier, fill) = weight(1f, fill),
// ColumnScope.c(modifier, weight, fill) = weight, BoxScope.a(modifier, alignment) = align,
// BoxScope.b() = Modifier.matchParentSize(), BoxWithConstraintsScope.c()/d() = maxHeight/maxWidth in dp.
// The static a(modifier, weight) that R8 left on ColumnScope (minified s_2; its weight, fill left true,
// on the column's own scope instance) stands as columnWeight: Kotlin cannot call a static on an
// interface without a companion.
@file:JvmName("MinifiedLayoutScopesKt")
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun RowScope.a(modifier: Modifier, fill: Boolean): Modifier = with(this) { modifier.weight(1f, fill) }

fun ColumnScope.c(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }

fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }

fun BoxScope.b(): Modifier = with(this) { Modifier.matchParentSize() }

fun BoxWithConstraintsScope.c(): Float = maxHeight.value

fun BoxWithConstraintsScope.d(): Float = maxWidth.value

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun columnWeight(modifier: Modifier, weight: Float): Modifier = ColumnScopeInstance.c(modifier, weight, true)
