// Stands for an R8 outline holder of Compose-generated code (helpers.ComposeHelpers): the composite key
// hash writes (outline.ComposeOutlines), the remembered stores of a coroutine scope holder and of a new
// interaction source, and a three-part string concatenation.
package helpers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.x
import kotlinx.coroutines.CoroutineScope
import outline.ComposeOutlines

object ComposeHelpers {
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun storeCoroutineScope(scope: CoroutineScope, composer: Composer): x = ComposeOutlines.rememberScopeHolder(scope, composer)

    @JvmStatic
    fun rememberInteractionSource(composer: Composer): MutableInteractionSource {
        val source = MutableInteractionSource()
        composer.updateRememberedValue(source)
        return source
    }

    @JvmStatic
    fun concat(first: String, middle: Any?, last: String): String = first + middle + last
}
