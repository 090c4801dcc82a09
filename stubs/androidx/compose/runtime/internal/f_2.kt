// Stands for an R8-merged holder of androidx.compose.runtime.internal functions (minified name f_2):
// c = rememberComposableLambda(key, tracked = true, block). A block that already is a composable
// lambda (a source-form @Composable lambda) is handed on as it is, as a_2 does.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

object f_2 {
    @JvmStatic
    fun c(key: Int, block: Any, composer: Composer): ComposableLambda = block as? ComposableLambda ?:
        drawComposable<ComposableLambda>(composer, 0) { rememberComposableLambda(key, true, block) }
}
