package com.ralnodor.app.feature.tools.ui

import app.lifting.Plate
import app.lifting.PlateLook
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle

/** How this plate looks in [finish], in the realistic style. */
fun Plate.look(finish: PlateFinish): PlateLook = PlateLook.createLook(this, finish, PlateStyle.Realistic)

/** The plate's thickness in millimetres as a bumper plate, whatever finish it is drawn in. */
val Plate.thickness: Float
    get() = look(PlateFinish.Colored).thickness
