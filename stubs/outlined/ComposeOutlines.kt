// Stands for an R8 outline holder of Compose-generated code (outlined.ComposeOutlines): updateKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package outlined

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposeOutlines {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
