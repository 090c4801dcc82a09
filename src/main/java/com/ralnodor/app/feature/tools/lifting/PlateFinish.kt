package com.ralnodor.app.feature.tools.lifting

/** Plate finish, with its raw string value and display title. */
enum class PlateFinish(val raw: String, val title: String) {
    Colored("colored", "Colored"),
    Black("black", "Black"),
    /**
     * The title reads "Metal", matching PlateAppearance.Metal, while the raw value stays "steel".
     */
    Steel("steel", "Metal");

    companion object
}
