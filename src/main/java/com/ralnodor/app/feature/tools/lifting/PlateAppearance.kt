package com.ralnodor.app.feature.tools.lifting

/** A four-option chooser that maps onto a [PlateFinish] and a [PlateStyle]. */
enum class PlateAppearance(val title: String) {
    Colored("Colored"),
    Black("Black"),
    Metal("Metal"),
    Ralnodor("RalnoDor");

    val finish: PlateFinish
        get() = when (this) {
            // Ralnodor shares the Colored finish, so finish alone cannot tell these two options
            // apart; style does.
            Colored, Ralnodor -> PlateFinish.Colored
            Black -> PlateFinish.Black
            Metal -> PlateFinish.Steel
        }

    /**
     * Only Ralnodor uses the Minimal style. Every other option is Realistic.
     */
    val style: PlateStyle
        get() = if (this == Ralnodor) PlateStyle.Minimal else PlateStyle.Realistic

    /**
     * Kept empty so extensions can hang off PlateAppearance.Companion.
     */
    companion object
}
