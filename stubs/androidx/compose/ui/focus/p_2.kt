// Stands for androidx.compose.ui.focus.FocusRequester (minified name p_2).
package androidx.compose.ui.focus

typealias p_2 = FocusRequester
