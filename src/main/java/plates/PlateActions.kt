package plates

import com.ralnodor.app.feature.tools.lifting.PlateAppearance

/**
 * The plate settings' actions: the appearance picker hands the picked [PlateAppearance] to
 * [onAppearanceSelected]; the reset row captures the whole holder with the shown unit.
 */
class PlateActions(val onAppearanceSelected: (PlateAppearance) -> Unit)
