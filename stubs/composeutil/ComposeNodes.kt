// Stands for an R8 outline holder of Compose-generated code (composeutil.ComposeNodes): applyKeyHash, setKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package composeutil

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposeNodes {
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
    @JvmStatic
    fun setKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
