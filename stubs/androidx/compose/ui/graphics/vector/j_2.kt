// Stands for androidx.compose.ui.graphics.vector.PathNode.Close (minified name j_2); its INSTANCE field is
// named c.
package androidx.compose.ui.graphics.vector

object j_2 {
    @JvmField
    val c: PathNode = PathNode.Close
}
