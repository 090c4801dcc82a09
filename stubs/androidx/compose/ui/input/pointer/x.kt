// Stands for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt (minified name x):
// b = pointerInput(key, block); a = the default pointer icon (PointerIcon.Default), which R8 kept as a
// field of the same class.
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier

object x {
    @JvmField
    val a: PointerIcon = PointerIcon.Default

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, key: Any?, block: Function2<*, *, *>): Modifier =
        modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
}
