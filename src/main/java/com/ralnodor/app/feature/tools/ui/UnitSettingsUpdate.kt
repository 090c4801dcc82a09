package com.ralnodor.app.feature.tools.ui

import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateSettings

/** A plate settings update for [unit], picked by [kind]: 0 makes it the settings' unit. */
class UnitSettingsUpdate(
    @JvmField val unit: LoadUnit,
    @JvmField val kind: Int,
) : (PlateSettings) -> PlateSettings {
    override fun invoke(settings: PlateSettings): PlateSettings = settings.withUnit(unit)
}
