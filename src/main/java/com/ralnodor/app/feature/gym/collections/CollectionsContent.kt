/*
 * Renders a date picker body, or a gym section holding one, from a DatePickerState and an
 * AppColors palette, as a composable lambda that takes a scope, a composer and changed flags. Each
 * invoke either takes the D()/Q() path or picks a branch by variant, builds a color set with B_2.c
 * from palette fields, and passes that set with the state to F_2.b. Variant 4 nests a new instance
 * with variant 3, so the same label and palette reach the inner picker.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.*
import androidx.compose.material3.B_2
import androidx.compose.material3.F_2
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors

// Shared body for the date picker dialogs and gym sections; variant picks the color set and layout.
class CollectionsContent(val label: DatePickerState, val palette: AppColors, val variant: Int) : (Any, i, Int) -> Unit {
    /**
     * The parameter order is swapped here, with palette first, and variant defaults to 7, which is
     * the only branch that adds a modifier.
     */
    constructor(palette: AppColors, label: DatePickerState) : this(label, palette, 7)

    override fun invoke(scope: Any, composer: i, changed: Int) {
        // (changed and 0x11) == 16 holds only when bit 0x10 is set and bit 0x01 is clear. Changed
        // 16 gives 16, while changed 17 gives 17, so only the first can reach D().
        if ((changed and 0x11) == 16 && (composer as m_2).D()) {
            (composer as m_2).Q()
        } else {
            when (variant) {
                // Variants 0, 1, 2 and 6 share one color set that fills only the surface,
                // onSurface, secondary and onSecondary slots and leaves the rest at 0L.
                0, 1, 2, 6 -> {
                    val dpColors = B_2.c(
                        palette.surface, 0L, 0L, 0L, 0L, 0L, 0L,
                        palette.onSurface, palette.secondary, palette.onSecondary, 0L,
                        palette.secondary, palette.onSecondary, palette.onSurface, palette.onSurface,
                        composer, 31814910
                    )
                    F_2.b(label, null, null, null, null, false, dpColors, composer, 196608, 30)
                }
                // Variant 3 fills most slots and uses primary and onPrimary. It is also what
                // variant 4 renders inside its section.
                3 -> {
                    val dpColors = B_2.c(
                        palette.surface, 0L, 0L, palette.onSurfaceMuted, palette.onSurfaceVariant,
                        palette.onSurface, palette.onSurfaceVariant, palette.onSurface, palette.primary,
                        palette.onPrimary, palette.onSurfaceVariant, palette.primary, palette.onPrimary,
                        palette.onSurface, palette.onSurface,
                        composer, 31806598
                    )
                    F_2.b(label, null, null, null, null, false, dpColors, composer, 224256, 6)
                }
                4 -> {
                    // The inner content is a fresh CollectionsContent with variant 3, so editing
                    // branch 3 also changes this section's picker.
                    GymUiComponents.GymSection(
                        null, "Put it on",
                        "It becomes your own workout. Edit and log it like any other.", null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(1126931362, CollectionsContent(label, palette, 3), composer),
                        composer, 1573296, 57
                    )
                }
                5 -> {
                    val dpColors = B_2.c(
                        palette.surface, palette.onSurfaceMuted, palette.onSurfaceVariant, palette.onSurfaceMuted,
                        0L, palette.onSurface, 0L, 0L, 0L, 0L, palette.onSurfaceVariant, palette.primary,
                        palette.onPrimary, palette.onSurface, palette.onSurface,
                        composer, 31809488
                    )
                    F_2.b(label, null, null, null, null, false, dpColors, composer, 196608, 30)
                }
                7 -> {
                    // The color slots match variant 3 except the first, which takes y.f instead of
                    // palette.surface.
                    val dpColors = B_2.c(
                        androidx.compose.ui.graphics.y.f, 0L, 0L, palette.onSurfaceMuted, palette.onSurfaceVariant,
                        palette.onSurface, palette.onSurfaceVariant, palette.onSurface, palette.primary,
                        palette.onPrimary, palette.onSurfaceVariant, palette.primary, palette.onPrimary,
                        palette.onSurface, palette.onSurface,
                        composer, 31806598
                    )
                    val modifier = androidx.compose.foundation.layout.c_2.v(androidx.compose.ui.m_2.a, 0.0f, 4, 1)
                    // Only this branch passes a modifier to F_2.b, and every other branch passes
                    // null there.
                    F_2.b(label, modifier, null, null, null, false, dpColors, composer, 224304, 4)
                }
                else -> {
                    // Any variant not listed, such as a negative value or 8, lands here and sets
                    // only surface, primary, onPrimary and onSurface.
                    val dpColors = B_2.c(
                        palette.surface, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        palette.primary, palette.onPrimary, palette.onSurface, palette.onSurface,
                        composer, 31817726
                    )
                    F_2.b(label, null, null, null, null, false, dpColors, composer, 196608, 30)
                }
            }
        }
    }
}
