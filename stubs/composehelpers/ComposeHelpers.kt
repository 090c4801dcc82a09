// Stands for an R8 outline holder of Compose-generated code (composehelpers.ComposeHelpers): updateCompositeKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package composehelpers

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposeHelpers {
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
