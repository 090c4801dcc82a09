// Stands for androidx.compose.ui.semantics.SemanticsNode (minified name o) and the members decompiled
// code calls on it: i() = its semantics configuration (getConfig), e() = its bounds in the window
// (getBoundsInWindow), and on that Rect c() = its height (getHeight).
@file:JvmName("MinifiedSemanticsNodeKt")
package androidx.compose.ui.semantics

import androidx.compose.ui.geometry.Rect

typealias o = SemanticsNode

fun SemanticsNode.i(): SemanticsConfiguration = config

fun SemanticsNode.e(): Rect = boundsInWindow

fun Rect.c(): Float = height
