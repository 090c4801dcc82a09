/*
 * Lists the fixed performance categories, each pairing a stored raw key with a display title and a
 * symbol name; fromRaw maps a stored key back to its entry.
 */
package com.ralnodor.app.feature.prs.model

enum class PerformanceCategory(
    val raw: String,
    val title: String,
    val symbolName: String,
) {
    Speed("speed", "Speed", "bolt.fill"),
    Agility("agility", "Agility", "arrow.triangle.swap"),
    Jumps("jumps", "Jumps", "arrow.up.to.line"),
    Strength("strength", "Strength", "dumbbell.fill"),
    Conditioning("conditioning", "Conditioning", "stopwatch.fill"),
    Bodyweight("bodyweight", "Bodyweight", "figure.strengthtraining.functional"),
    HeroWODs("hero_wods", "WODs", "flame.fill"),
    Other("other", "Other", "square.grid.2x2.fill");

    companion object {
        /** User-selectable categories; Hero WODs are excluded. */
        @JvmField
        val customChoices: List<PerformanceCategory> = entries.filterNot { it == HeroWODs }

        /**
         * Returns null when no entry's raw key matches, such as a stored key with no entry.
         */
        fun fromRaw(raw: String): PerformanceCategory? = entries.firstOrNull { it.raw == raw }
    }
}
