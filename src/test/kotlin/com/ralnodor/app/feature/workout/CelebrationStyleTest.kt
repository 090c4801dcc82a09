package com.ralnodor.app.feature.workout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class CelebrationStyleTest {

    @Test
    fun pickSkipsTheLastStyleAndWeighsByCount() {
        // Pool without Confetti: Fireworks, PrBell, AirHorn, Drumroll, Balloons, each weighing 2
        // plus its count. rand 0 lands on the first of the pool.
        assertEquals(CelebrationStyle.Fireworks, CelebrationStyle.pick(emptyMap(), "confetti") { 0.0 })
        // With Balloons counted 10, it weighs 12 of a total 20, so 0.5 (target 10) falls in its
        // share at the end of the pool.
        assertEquals(CelebrationStyle.Balloons, CelebrationStyle.pick(mapOf("balloons" to 10), "confetti") { 0.5 })
        for (r in listOf(0.0, 0.3, 0.6, 0.99)) {
            assertNotEquals(CelebrationStyle.PrBell, CelebrationStyle.pick(emptyMap(), "prBell") { r })
        }
    }

    @Test
    fun pickWithNoLastStyleDrawsFromEveryStyle() {
        // Six styles weighing 2 each: 0.99 of 12 lands on the last one.
        assertEquals(CelebrationStyle.Balloons, CelebrationStyle.pick(emptyMap(), null) { 0.99 })
        assertEquals(CelebrationStyle.Confetti, CelebrationStyle.pick(emptyMap(), null) { 0.0 })
    }
}
