// Stands for an R8 outline holder of Compose-generated code (util.Outlines): applyCompositeKeyHash hands on to the one
// implementation in outline.ComposeOutlines.
package util

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object Outlines {
    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
