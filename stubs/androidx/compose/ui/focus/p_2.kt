// Stands for androidx.compose.ui.focus.FocusRequester (minified name p_2); callers' b() is its
// requestFocus().
@file:JvmName("MinifiedFocusRequesterKt")
package androidx.compose.ui.focus

typealias p_2 = FocusRequester

/** requestFocus */
fun FocusRequester.b() = requestFocus()
