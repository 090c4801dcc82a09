// Stands for androidx.compose.ui.graphics.vector.PathNode.MoveTo (minified name n_2): built as (x, y).
package androidx.compose.ui.graphics.vector

typealias n_2 = PathNode.MoveTo
