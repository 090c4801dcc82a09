package com.ralnodor.app.backend

import androidx.compose.ui.graphics.ImageBitmap
import app.theme.AppIconCatalog
import app.theme.Palette

/** A brand plus its palette and, once available, its logo. */
data
/**
 * The palette defaults to the catalogue entry for the brand's color; logo and logoPending default
 * to null and false.
 */
class GymBrandLook(val brand: GymBrand, val palette: Palette = AppIconCatalog.paletteFor(brand.color), val logo: ImageBitmap? = null, val logoPending: Boolean = false)
