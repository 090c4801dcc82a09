// Stands for androidx.compose.ui.graphics.layer.GraphicsLayer (minified name a_2).
package androidx.compose.ui.graphics.layer

typealias a_2 = GraphicsLayer
