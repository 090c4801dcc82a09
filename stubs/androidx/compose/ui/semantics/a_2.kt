// Stands for androidx.compose.ui.semantics.AccessibilityAction's constructor (minified a_2), built as
// (label, action) with a no-argument action; the action's Boolean answer is handed on (a Unit answer counts
// as handled).
@file:JvmName("MinifiedAccessibilityActionKt")
package androidx.compose.ui.semantics

fun a_2(label: String?, action: Function0<*>?): AccessibilityAction<() -> Boolean> =
    AccessibilityAction(label) { action?.invoke() as? Boolean ?: true }
