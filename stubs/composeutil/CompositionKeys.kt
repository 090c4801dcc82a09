// Stands for an R8 outline holder of Compose-generated code (composeutil.CompositionKeys): setCompositeKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package composeutil

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object CompositionKeys {
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
