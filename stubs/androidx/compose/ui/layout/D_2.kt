// Stands for androidx.compose.ui.layout.Measurable (minified name D_2).
package androidx.compose.ui.layout

typealias D_2 = Measurable
