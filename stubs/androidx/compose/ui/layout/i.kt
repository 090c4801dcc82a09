// Stands for Compose's HorizontalAlignmentLine (minified androidx.compose.ui.layout.i).
package androidx.compose.ui.layout

typealias i = HorizontalAlignmentLine
