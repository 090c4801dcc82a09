// Stands for an R8 outline holder of Compose-generated code (util.ComposeNodes): updateKeyHash hands on to the one
// implementation in outline.ComposeOutlines.
package util

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposeNodes {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
