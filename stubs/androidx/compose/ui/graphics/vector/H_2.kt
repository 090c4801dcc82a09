// Stands for androidx.compose.ui.graphics.vector.VectorKt (minified name H_2): a = EmptyPath.
package androidx.compose.ui.graphics.vector

object H_2 {
    @JvmField
    val a: List<PathNode> = EmptyPath
}
