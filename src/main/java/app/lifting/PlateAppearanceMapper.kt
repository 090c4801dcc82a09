package app.lifting

import com.ralnodor.app.feature.tools.lifting.PlateAppearance
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle

/** Maps the plate style and finish to an appearance: the minimal style always gets its own
 *  appearance; otherwise the finish decides. */
internal object PlateAppearanceMapper {
    /**
     * Order matters: Minimal wins over any finish, and any finish other than Colored or Black
     * falls back to Metal.
     */
    fun appearanceOf(style: PlateStyle, finish: PlateFinish): PlateAppearance = when {
        style == PlateStyle.Minimal -> PlateAppearance.Ralnodor
        finish == PlateFinish.Colored -> PlateAppearance.Colored
        finish == PlateFinish.Black -> PlateAppearance.Black
        else -> PlateAppearance.Metal
    }
}
