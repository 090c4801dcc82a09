// Stands for androidx.compose.ui.BiasAlignment.Horizontal (minified name h), seen as Alignment.Horizontal.
package androidx.compose.ui

typealias h = Alignment.Horizontal
