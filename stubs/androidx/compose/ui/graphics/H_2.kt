// Stands for androidx.compose.ui.graphics.ReusableGraphicsLayerScope (minified name H_2), seen as the
// GraphicsLayerScope a graphicsLayer block receives.
package androidx.compose.ui.graphics

typealias H_2 = GraphicsLayerScope
