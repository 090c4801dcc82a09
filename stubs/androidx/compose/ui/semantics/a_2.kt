// Stands for androidx.compose.ui.semantics.AccessibilityAction (minified name a_2): built as (label, action).
package androidx.compose.ui.semantics

typealias a_2<T> = AccessibilityAction<T>
