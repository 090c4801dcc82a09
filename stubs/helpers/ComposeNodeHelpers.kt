// Stands for an R8 outline holder of Compose-generated code (helpers.ComposeNodeHelpers): updateCompositeKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package helpers

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposeNodeHelpers {
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
