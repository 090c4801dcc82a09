// Stands for androidx.compose.ui.graphics.vector.ImageVector (minified name f_2).
package androidx.compose.ui.graphics.vector

typealias f_2 = ImageVector
