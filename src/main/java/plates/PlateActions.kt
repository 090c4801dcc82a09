package plates

import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateAppearance

/**
 * The plate settings' actions: the appearance picker hands the picked [PlateAppearance] to
 * [onAppearanceSelected]; the reset row captures the whole holder with the shown unit and hands
 * that unit to [onReset].
 */
class PlateActions(val onAppearanceSelected: (PlateAppearance) -> Unit, val onReset: (LoadUnit) -> Unit)
