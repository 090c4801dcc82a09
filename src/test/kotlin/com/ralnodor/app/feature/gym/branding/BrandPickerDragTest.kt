package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

/** A drag on the colour picker's strip hands the value under the pointer to the picker's callback. */
class BrandPickerDragTest {
    @Test
    fun aDragPicksTheValueUnderThePointerWithinTheStrip() {
        val picked = mutableListOf<Float>()
        val onChange = mutableStateOf<Any?>({ value: Any? -> picked += value as Float })
        val range = mutableStateOf<Any?>(360f)
        val drag = BrandActionLambda(0, onChange, range)

        drag(75f, 300f)
        // Past the end of the strip the value stays at the end of the range.
        drag(420f, 300f)

        assertEquals(listOf(90f, 360f), picked)
    }
}
