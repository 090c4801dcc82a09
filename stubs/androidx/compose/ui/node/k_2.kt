// Stands for Compose's DelegatableNode helpers (minified androidx.compose.ui.node.k_2): f(node).C()
// is requireOwner().onSemanticsChange(), which the public invalidateSemantics() does.
package androidx.compose.ui.node

object k_2 {
    class OwnerOf(private val node: SemanticsModifierNode) {
        fun C() = node.invalidateSemantics()
    }

    @JvmStatic
    fun f(node: SemanticsModifierNode): OwnerOf = OwnerOf(node)
}
