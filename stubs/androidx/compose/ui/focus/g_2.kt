// Stands for androidx.compose.ui.focus.FocusManager (minified name g_2).
package androidx.compose.ui.focus

typealias g_2 = FocusManager
