// androidx.compose.ui.focus.FocusRequester's requestFocus() under its minified name b().
@file:JvmName("MinifiedFocusRequesterKt")
package androidx.compose.ui.focus

/** requestFocus */
fun FocusRequester.b() = requestFocus()
