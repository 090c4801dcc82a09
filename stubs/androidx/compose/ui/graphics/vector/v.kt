// Stands for androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo (minified name v): built as (dx, dy).
package androidx.compose.ui.graphics.vector

typealias v = PathNode.RelativeMoveTo
