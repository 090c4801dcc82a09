package com.ralnodor.app.feature.calendar

/**
 * The slide offset of the all-workouts list's bottom bar: its full height, so it slides in from
 * below its resting place and back out the same way. [kind] is the lambda's tag at its call site.
 */
class OffsetLambdas(@Suppress("unused") private val kind: Int) : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = fullHeight
}
