// Stands for an R8 outline holder (helpers.HashCombiner): applyKeyHash is the composite key hash write
// (outline.ComposeOutlines), combineULong a data class hashCode step over a ULong field, finishString
// the end of a data class toString.
package helpers

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object HashCombiner {
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    /** (result + hash(value)) * multiplier, the value a ULong's bits. */
    @JvmStatic
    fun combineULong(result: Int, multiplier: Int, value: Long): Int = (result + value.toULong().hashCode()) * multiplier

    @JvmStatic
    fun finishString(builder: StringBuilder, text: Any?, suffix: String): String =
        builder.append(text).append(suffix).toString()
}
