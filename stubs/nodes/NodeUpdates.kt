// Stands for an R8 outline holder of Compose-generated code (nodes.NodeUpdates): applyKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package nodes

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object NodeUpdates {
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
