// Stands for androidx.compose.ui.graphics.GraphicsLayerScope (minified name Y_2).
package androidx.compose.ui.graphics

typealias Y_2 = GraphicsLayerScope
