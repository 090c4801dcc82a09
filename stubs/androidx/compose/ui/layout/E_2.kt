// Stands for androidx.compose.ui.layout.MeasurePolicy (minified name E_2).
package androidx.compose.ui.layout

typealias E_2 = MeasurePolicy
