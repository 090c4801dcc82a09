// Stands for androidx.compose.ui.layout.MeasureResult (minified name F_2).
package androidx.compose.ui.layout

typealias F_2 = MeasureResult
