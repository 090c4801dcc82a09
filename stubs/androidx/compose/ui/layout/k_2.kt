// Stands for androidx.compose.ui.layout.IntrinsicMeasureScope (minified name k_2).
package androidx.compose.ui.layout

typealias k_2 = IntrinsicMeasureScope
