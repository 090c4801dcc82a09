package com.ralnodor.app.ui.components

import androidx.compose.foundation.gestures.BringIntoViewSpec
import kotlin.math.min

/**
 * Bring-into-view spec that, while [armed], scrolls an item far enough to also
 * clear [pendingDelta] extra pixels at the bottom of the container. After the
 * item stops overflowing, the extra scroll is still applied once the settle time
 * since [reachedEndAt] has passed. Otherwise the [plain] spec decides.
 */
internal class DelayedFlingBehavior(
    val plain: BringIntoViewSpec = EmptyGestureHandler(),
    val clock: () -> Long = { System.nanoTime() },
) : BringIntoViewSpec {
    /** Extra bottom clearance in pixels. */
    var pendingDelta = 0f
    // While false, the plain spec's distance is always returned.
    var armed = false
    /** Clock time at which the item was first seen overflowing the container. */
    var reachedEndAt: Long? = null

    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        // Computed first because every path that skips the extra scroll returns it.
        val consumed = plain.calculateScrollDistance(offset, size, containerSize)
        if (armed) {
            val delta = pendingDelta
            // Extra scroll only with a positive delta, an item not above the container's top, and
            // item plus delta fitting inside the container.
            if (!(delta <= 0f) && !(offset < 0f) && !(delta + size > containerSize)) {
                // How far the item's bottom reaches past the container.
                val overflow = size + offset - containerSize
                val now = clock()
                if (overflow > 0f) {
                    if (reachedEndAt == null) reachedEndAt = now
                    // Capped at offset so the item's top never passes the container's top. E.g.
                    // size 300, offset 800, container 1000, delta 50: overflow 100, scroll 150.
                    return min(overflow + pendingDelta, offset)
                }
                val t = reachedEndAt
                // With the default nanoTime clock the settle time is 4 ms.
                if (t != null && now - t > SETTLE_TIME) {
                    val extra = pendingDelta
                    // Skips scrolls under half a pixel.
                    if (!(overflow + extra < MIN_DISTANCE)) {
                        return min(overflow + extra, offset)
                    }
                }
            }
        }
        return consumed
    }

    private companion object {
        const val SETTLE_TIME = 4_000_000L
        const val MIN_DISTANCE = 0.5f
    }
}
