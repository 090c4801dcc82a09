// Stands for androidx.compose.ui.layout.LayoutCoordinates (minified name n_2).
package androidx.compose.ui.layout

typealias n_2 = LayoutCoordinates
