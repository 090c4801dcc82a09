package com.ralnodor.app.feature.gym.branding

import app.theme.AppIconCatalog

/** Fixed palette of 10 swatch colors. */
object PlateColors {
    val palette =
        listOf(
            "#D6001C", // red
            "#FF6B00", // orange
            "#FFC72C", // yellow
            "#00A651", // green
            "#00B2A9", // turquoise
            "#1F6FEB", // blue
            "#0B1F4B", // navy
            "#6F42C1", // purple
            "#FF5FA2", // strawberry pink
            "#000000", // black
        )

    /** Resolve the plate's background fill for a logo + plate pick. */
    fun plateColor(
        plate: Plate,
        logo: BrandLogo,
        brand: String,
    ): String =
        when (plate) {
            Plate.White -> "#FFFFFF"
            Plate.Black -> "#000000"
            // A brand hex that fails to parse falls back to black.
            Plate.Brand -> AppIconCatalog.parseHexColor(brand) ?: "#000000"
            // Auto prefers the logo's primary color. Otherwise it picks black when the first
            // averageColor component exceeds 0.6, else white; for example, 0.7 gives #000000.
            Plate.Auto -> logo.primaryColor ?: if (AppIconCatalog.colorComponents(logo.average)[0] > 0.6) "#000000" else "#FFFFFF"
        }
}
