// Stands for lifecycle-runtime-compose's LifecyclePauseOrDisposeEffectResult (minified
// androidx.lifecycle.compose.e_2): a = runPauseOrOnDisposeEffect.
package androidx.lifecycle.compose

interface e_2 : LifecyclePauseOrDisposeEffectResult {
    fun a()

    override fun runPauseOrOnDisposeEffect() = a()
}
