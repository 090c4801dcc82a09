// Stands for androidx.compose.ui.graphics.SolidColor (minified name d0_2).
package androidx.compose.ui.graphics

typealias d0_2 = SolidColor
