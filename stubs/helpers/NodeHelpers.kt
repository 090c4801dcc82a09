// Stands for an R8 outline holder of Compose-generated code (helpers.NodeHelpers): setCompositeKeyHash, updateKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package helpers

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object NodeHelpers {
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
