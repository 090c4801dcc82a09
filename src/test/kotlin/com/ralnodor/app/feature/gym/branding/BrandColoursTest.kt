/*
 * Checks the colour rules behind branding: the plate colour PlateColors.plateColor picks for each
 * Plate mode from a logo and the gym's colour, and the distance LogoColorExtractor.colorDistance
 * measures between two hex colours.
 */
package com.ralnodor.app.feature.gym.branding

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrandColoursTest {

    /**
     * A null primary also gives an empty border-colour list, which is the case the Auto fallback
     * test relies on.
     */
    private fun logo(primary: String?, average: String) =
        BrandLogo(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), primary, listOfNotNull(primary), average)

    @Test
    fun autoPlateTakesTheLogoBorderColour() {
        assertEquals("#FFFFFF", PlateColors.plateColor(Plate.Auto, logo("#FFFFFF", "#FF0000"), "#123456"))
    }

    @Test
    fun autoPlateWithoutBorderColourFollowsTheAverage() {
        assertEquals("#000000", PlateColors.plateColor(Plate.Auto, logo(null, "#FFFF00"), "#123456"))
        assertEquals("#FFFFFF", PlateColors.plateColor(Plate.Auto, logo(null, "#0000FF"), "#123456"))
    }

    @Test
    fun brandPlateUsesTheGymColourAndFallsBackToBlack() {
        val any = logo("#FFFFFF", "#FF0000")
        // The gym colour is accepted without # and in lower case and comes back as upper-case
        // #RRGGBB; an unparseable colour gives black.
        assertEquals("#1F6FEB", PlateColors.plateColor(Plate.Brand, any, "1f6feb"))
        assertEquals("#000000", PlateColors.plateColor(Plate.Brand, any, "not a colour"))
        assertEquals("#FFFFFF", PlateColors.plateColor(Plate.White, any, "#123456"))
    }

    @Test
    fun colourDistanceIsEuclideanOnUnitChannels() {
        assertEquals(Math.sqrt(3.0), LogoColorExtractor.colorDistance("#000000", "#FFFFFF"), 1e-9)
        assertEquals(0.0, LogoColorExtractor.colorDistance("#1F6FEB", "#1f6feb"), 1e-9)
    }
}
