// Stands for lifecycle-runtime-compose's LifecycleResumeEffect (minified
// androidx.lifecycle.compose.d_2): a(key1, lifecycleOwner, effects, composer, changed, defaults);
// defaults bit 2 leaves the owner to LocalLifecycleOwner.
package androidx.lifecycle.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.lifecycle.LifecycleOwner

object d_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(key1: Any?, lifecycleOwner: LifecycleOwner?, effects: Function1<*, *>, composer: Composer, changed: Int, defaults: Int) {
        drawComposable(composer, changed) {
            val owner = if ((defaults and 2) != 0 || lifecycleOwner == null) LocalLifecycleOwner.current else lifecycleOwner
            LifecycleResumeEffect(key1, lifecycleOwner = owner, effects = effects as LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult)
        }
    }
}
