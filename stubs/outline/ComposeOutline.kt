// Stands for an R8 outline holder of Compose-generated code (outline.ComposeOutline): applyCompositeKeyHash, updateCompositeKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package outline

import androidx.compose.runtime.Composer

object ComposeOutline {
    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
