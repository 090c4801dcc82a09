package com.ralnodor.app.feature.gym.screens

/**
 * A click action on captured values; [kind] picks it. Kind 6 is "Mark Paid": [second] is called
 * with the pending amount in [first].
 */
class ScreenCallback(private val kind: Int, private val first: Any?, private val second: Any?) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            6 -> (second as (Any?) -> Unit)(first)
            else -> throw IllegalArgumentException("no action for kind $kind")
        }
    }
}
