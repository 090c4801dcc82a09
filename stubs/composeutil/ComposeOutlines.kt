// Stands for an R8 outline holder of Compose-generated code (composeutil.ComposeOutlines): rememberScopeHolder, setCompositeKeyHash hand on to the one
// implementation in outline.ComposeOutlines.
package composeutil

import androidx.compose.runtime.Composer
import androidx.compose.runtime.x
import kotlinx.coroutines.CoroutineScope
import outline.ComposeOutlines

object ComposeOutlines {
    @JvmStatic
    fun rememberScopeHolder(scope: CoroutineScope, composer: Composer): x = ComposeOutlines.rememberScopeHolder(scope, composer)
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
}
