// Stands for an R8 outline holder of Compose-generated code (layoutsupport.NodeUpdaters): updateCompositeKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package layoutsupport

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object NodeUpdaters {
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
