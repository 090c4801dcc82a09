// Stands for the layout node's draw scope (LayoutNodeDrawScope, minified androidx.compose.ui.node.E_2), seen
// as the ContentDrawScope it implements; a() is its drawContent().
@file:JvmName("MinifiedNodeDrawScopeKt")
package androidx.compose.ui.node

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias E_2 = ContentDrawScope

/** drawContent */
fun ContentDrawScope.a() = drawContent()
