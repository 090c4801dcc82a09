// Stands for an R8 outline holder of Compose-generated code (hashing.HashHelper): applyCompositeKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package hashing

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object HashHelper {
    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
