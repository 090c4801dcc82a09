// Stands for an R8 outline holder (support.Outlined): the composite key hash write
// (outline.ComposeOutlines) and a three-part string concatenation.
package support

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object Outlined {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun concat(first: String, middle: Any?, last: String): String = first + middle + last
}
