// The members decompiled code calls on androidx.compose.ui.semantics.SemanticsNode under their minified
// names: i() = its semantics configuration (getConfig), e() = its bounds in the window
// (getBoundsInWindow), and on that Rect c() = its height (getHeight).
@file:JvmName("MinifiedSemanticsNodeKt")
package androidx.compose.ui.semantics

import androidx.compose.ui.geometry.Rect

fun SemanticsNode.i(): SemanticsConfiguration = config

fun SemanticsNode.e(): Rect = boundsInWindow

fun Rect.c(): Float = height
