// R8-merged hash helper: one step of a generated hashCode, folding a Boolean field into the running
// hash before the multiplier, and the composite key hash write of Compose-generated layout code.
package HashHelper

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object HashCombiner {
    @JvmStatic
    fun mixBoolean(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor

    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
