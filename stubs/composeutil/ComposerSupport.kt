// Stands for an R8 outline holder of Compose-generated code (composeutil.ComposerSupport): applyKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package composeutil

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposerSupport {
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
