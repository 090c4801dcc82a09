package com.ralnodor.app.feature.workout

/**
 * Adapts a no-argument callback to a one-argument function type.
 */
class CallbackInvoker(
    private val kind: Int,
    private val callback: () -> Unit,
) : (Any?) -> Unit {
    // Every kind ignores its argument and runs the callback.
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> callback()
            1 -> callback()
            else -> callback()
        }
    }
}
