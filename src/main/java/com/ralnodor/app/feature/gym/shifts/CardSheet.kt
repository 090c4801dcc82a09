/*
 * Enumerates two sheet choices, ClockOut and Pin, with no data attached.
 */
package com.ralnodor.app.feature.gym.shifts

enum class CardSheet {
    ClockOut,
    Pin
}
