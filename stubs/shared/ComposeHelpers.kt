// Stands for an R8 outline holder of Compose-generated code (shared.ComposeHelpers): updateCompoundKeyHash and
// updateCompositeKeyHash hand on to the one implementation in outline.ComposeOutlines.
package shared

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposeHelpers {
    @JvmStatic
    fun updateCompoundKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
