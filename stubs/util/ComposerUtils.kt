// Stands for an R8 outline holder of Compose-generated code (util.ComposerUtils): updateCompositeKeyHash hands on to the one
// implementation in outline.ComposeOutlines.
package util

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposerUtils {
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
