package com.ralnodor.app.feature.tools.access

import com.ralnodor.app.data.model.LoadUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class PercentResultFormatterTest {
    @Test
    fun percentsOfAMaxRoundToTheLoadableStepOfTheUnit() {
        assertEquals(
            listOf("85 percent is 190", "70 percent is 160"),
            listOf(85, 70).map(PercentResultFormatter(225.0, LoadUnit.Lb)),
        )
        // Kilograms load in 2.5 steps and keep the half.
        assertEquals("71 percent is 72.5", PercentResultFormatter(101.0, LoadUnit.Kg)(71))
        // Halfway between two steps goes up: 50% of 105 lb is 52.5, 10.5 steps give 55.
        assertEquals("50 percent is 55", PercentResultFormatter(105.0, LoadUnit.Lb)(50))
    }
}
