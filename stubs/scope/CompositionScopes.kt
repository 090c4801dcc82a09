// Stands for an R8 outline holder of Compose-generated code (scope.CompositionScopes): rememberCanceller hand on to the one
// implementation in outline.ComposeOutlines.
package scope

import androidx.compose.runtime.Composer
import androidx.compose.runtime.x
import kotlinx.coroutines.CoroutineScope
import outline.ComposeOutlines

object CompositionScopes {
    @JvmStatic
    fun rememberCanceller(scope: CoroutineScope, composer: Composer): x = ComposeOutlines.rememberScopeHolder(scope, composer)
}
