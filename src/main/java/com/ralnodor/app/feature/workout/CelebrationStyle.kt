/*
 * Defines the celebration styles, each with a raw key, stamp text, emoji set and duration. It also
 * picks the next style by weighted random choice that skips the previous one.
 */
package com.ralnodor.app.feature.workout

/**
 * PR celebration styles.
 */
enum class CelebrationStyle(val raw: String, val stamp: String) {
    Confetti("confetti", "NEW PR!"),
    Fireworks("fireworks", "BOOM."),
    PrBell("prBell", "RING THE BELL"),
    AirHorn("airHorn", "PR ALERT"),
    Drumroll("drumroll", "NEW RECORD"),
    Balloons("balloons", "PR PARTY");

    /**
     * Confetti, Fireworks and AirHorn get an empty list.
     */
    val emoji: List<String>
        get() = when (this) {
            PrBell -> listOf("🔔", "💪", "🔔", "🎉")
            Balloons -> listOf("🎈")
            Drumroll -> listOf("🏆", "💪", "🔥", "🥇")
            else -> emptyList()
        }

    val duration: Double
        get() = when (this) {
            Fireworks -> 4.6
            Balloons -> 5.0
            else -> 4.2
        }

    companion object {
        // Key under which the last picked style is stored.
        private const val LAST_KEY = "celebration.lastStyle"

        /**
         * Weighted pick excluding [lastRaw]; each style weighs its count plus 2.
         * `rand` yields a uniform sample in [0, 1).
         */
        fun pick(counts: Map<String, Int>, lastRaw: String?, rand: () -> Double): CelebrationStyle {
            // When lastRaw matches an entry, that style cannot be returned again.
            val pool = entries.filter { it.raw != lastRaw }
            val weights = pool.map { (counts[it.raw] ?: 0) + 2.0 }
            val total = weights.sum()
            // Example: counts {fireworks=3} and lastRaw "confetti" give Fireworks 5 and the other
            // four 2 each, total 13; rand 0.3 gives 3.9, below Fireworks' 5, so Fireworks is
            // returned.
            val target = rand() * total
            var cum = 0.0
            for (i in pool.indices) {
                cum += weights[i]
                if (target < cum) return pool[i]
            }
            // Reached only if rounding leaves target at or above the final sum; PrBell is returned
            // only when the pool is empty.
            return pool.lastOrNull() ?: PrBell
        }

        /**
         * Launch times in seconds used by the fireworks synthesis.
         */
        val fireworkLaunches = listOf(0.0, 0.45, 0.95, 1.55, 2.05)
        const val FIREWORK_FLIGHT = 0.85
    }
}
