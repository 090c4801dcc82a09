// Stands for an R8 outline holder of Compose-generated code (outlines.ComposeOutlines): setKeyHash, updateCompositeKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package outlines

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposeOutlines {
    @JvmStatic
    fun setKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
