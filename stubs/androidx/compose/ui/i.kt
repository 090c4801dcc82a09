// Stands for androidx.compose.ui.BiasAlignment.Vertical (minified name i), seen as Alignment.Vertical.
package androidx.compose.ui

typealias i = Alignment.Vertical
