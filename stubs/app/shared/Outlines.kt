// Stands for an R8 outline holder (app.shared.Outlines): applyCompositeKey hands on to the one
// implementation in outline.ComposeOutlines; concat3 is an outlined three-part string concatenation.
package app.shared

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

object Outlines {
    @JvmStatic
    fun applyCompositeKey(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun concat3(first: String, second: String, third: String): String = first + second + third
}
