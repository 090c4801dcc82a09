// Stands for androidx.compose.ui.layout.MeasureScope (minified name G_2).
package androidx.compose.ui.layout

typealias G_2 = MeasureScope
