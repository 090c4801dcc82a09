// Stands for androidx.compose.ui.BiasAlignment (minified name j_2), seen as the Alignment type.
package androidx.compose.ui

typealias j_2 = Alignment
