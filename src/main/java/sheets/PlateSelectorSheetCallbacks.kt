package sheets

import app.lifting.Plate
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateStyle

/** What the plates sheet's controls do, in the order the plate settings screen builds them. */
class PlateSelectorSheetCallbacks(
    val onDone: () -> Unit,
    val onSelectStyle: (PlateStyle) -> Unit,
    val onUnitChanged: (LoadUnit) -> Unit,
    val onTogglePlate: (Plate, Boolean) -> Unit,
    val onAdjustPairs: (Plate, Int) -> Unit,
    val onReset: (LoadUnit) -> Unit,
)
