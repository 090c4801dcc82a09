// Stands for androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo (minified name u_2): built as (dx, dy).
package androidx.compose.ui.graphics.vector

typealias u_2 = PathNode.RelativeLineTo
