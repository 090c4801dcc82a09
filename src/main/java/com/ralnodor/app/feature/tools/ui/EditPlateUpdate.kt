package com.ralnodor.app.feature.tools.ui

import app.lifting.Plate
import com.ralnodor.app.feature.tools.lifting.PlateSettings

/**
 * Turns [plate] on or off in the settings, under its pair key [key] ("45", "2.5"): an off plate
 * comes on with no pair limit, an on plate goes off.
 */
class EditPlateUpdate(
    @JvmField val plate: Plate,
    @JvmField val key: String,
) : (PlateSettings) -> PlateSettings {
    override fun invoke(settings: PlateSettings): PlateSettings =
        settings.setPairs(plate.unit, key, if (settings.isOn(plate)) null else 0)
}
