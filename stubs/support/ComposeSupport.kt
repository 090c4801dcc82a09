// Stands for an R8 outline holder (support.ComposeSupport): the composite key hash write
// (outline.ComposeOutlines) and a three-part string concatenation.
package support

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object ComposeSupport {
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun concat3(first: String, middle: Any?, last: String): String = first + middle + last
}
