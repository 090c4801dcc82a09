package com.ralnodor.app.feature.tools.ui

import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.UnitSetup

/** Switches the settings to [unit], either with that unit's default setup or keeping the current one. */
class PlateSettingsUpdater(
    val unit: LoadUnit,
    val kind: Int,
) : Function1<PlateSettings, PlateSettings> {

    override fun invoke(settings: PlateSettings): PlateSettings {
        return when (kind) {
            // Kind 0 replaces the setup with the unit's default. Any other kind keeps the current
            // setup and changes only the unit.
            0 -> settings.with(unit, UnitSetup.forUnit(unit))
            else -> settings.withUnit(unit)
        }
    }
}
