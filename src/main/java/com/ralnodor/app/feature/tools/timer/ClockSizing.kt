/*
 * Lists the two ways the clock can be sized: FixedShape or Fill.
 */
package com.ralnodor.app.feature.tools.timer

enum class ClockSizing { FixedShape, Fill }
