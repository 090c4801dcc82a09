// Stands for androidx.compose.ui.semantics.SemanticsPropertyReceiver (minified name u_2).
package androidx.compose.ui.semantics

typealias u_2 = SemanticsPropertyReceiver
