// Stands for an R8 outline holder of Compose-generated code (hashhelper.HashCombiner): setCompositeKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package hashhelper

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object HashCombiner {
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
