// Stands for an R8 outline holder of Compose-generated code (outline.ComposeHelpers): setCompositeKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package outline

import androidx.compose.runtime.Composer

object ComposeHelpers {
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
