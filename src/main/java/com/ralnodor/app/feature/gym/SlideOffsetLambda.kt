package com.ralnodor.app.feature.gym

/**
 * Horizontal slide offset for a step change, from the full width it is given. Kind 10 is where
 * the incoming step starts and kind 11 where the outgoing step ends: moving forward, the new step
 * comes in from the right and the old one leaves to the left; moving back, the other way round.
 */
class SlideOffsetLambda(val forward: Boolean, val kind: Int) : (Int) -> Int {
    override fun invoke(p1: Int): Int = when (kind) {
        10 -> if (forward) p1 else -p1
        else -> if (forward) -p1 else p1
    }
}
