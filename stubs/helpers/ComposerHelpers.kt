// Stands for an R8 outline holder of Compose-generated code (helpers.ComposerHelpers): updateCompoundKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package helpers

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposerHelpers {
    @JvmStatic
    fun updateCompoundKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
