package com.ralnodor.app.feature.gym.screens

/**
 * The long press on an announcement row: [first] runs (the press feedback), then [second] gets
 * the row's [item] (the row's menu). Only [kind] 5 is built.
 */
@Suppress("UNCHECKED_CAST")
class GymScreenAction(
    private val first: Function0<*>?,
    private val second: Function1<*, *>?,
    private val item: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        first?.invoke()
        (second as ((Any?) -> Any?)?)?.invoke(item)
    }
}
