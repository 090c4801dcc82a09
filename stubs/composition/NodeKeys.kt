// Stands for an R8 outline holder of Compose-generated code (composition.NodeKeys): setCompositeHash hand on to the one
// implementation in outline.ComposeOutlines.
package composition

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object NodeKeys {
    @JvmStatic
    fun setCompositeHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
