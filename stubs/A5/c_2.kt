// Stands for an R8 outline holder (A5.c_2): y is the composite key hash write (outline.ComposeOutlines),
// c a data class hashCode step, (result + hash(value)) * multiplier.
package A5

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object c_2 {
    @JvmStatic
    fun y(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun c(value: Any?, result: Int, multiplier: Int): Int = (result + value.hashCode()) * multiplier
}
