// Stands for an R8 outline holder of Compose-generated code (compose.NodeUpdates): updateKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package compose

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object NodeUpdates {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
