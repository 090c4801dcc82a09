/*
 * Draws one of four small plate-calculator pieces picked by kind: a remove icon in the danger
 * color, a check icon in the accent color, a "Bar Weight" label, or a rounded handle bar in the
 * outline color. Each branch first runs the same skip test on changed. Only the remove icon is
 * built by hand, once, and then kept in a static field.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2

import app.theme.AppColors
import app.theme.TypeScale
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle

/** A content slot of the plate calculator, chosen by [kind], drawn with the screen's palette. */
class PlateCalculatorSlot(
    val resources: AppColors,
    val kind: Int,
) : Function2<androidx.compose.runtime.i, Int, Unit> {

    /**
     * kind is fixed at construction; any value other than 0, 1 or 2, negatives included, takes the
     * handle-bar branch.
     */
    override fun invoke(composer: androidx.compose.runtime.i, changed: Int) {
        val colors = resources
        when (kind) {
            0 -> {
                // The composer is cast to m_2 only when the low two bits of changed equal 2, so a
                // composer of another type throws only when that condition holds.
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // p6.b_2.o_2 serves as a cache: the vector is assembled only while it is null,
                    // and every later call, across all instances, reuses the stored result.
                    var icon = p6.b_2.o_2
                    if (icon == null) {
                        // The name string and the 24-unit sizes go into the builder, and the path
                        // below is then handed to e_2.c together with the builder and the
                        // SolidColor fill.
                        val builder = androidx.compose.ui.graphics.vector.e_2(
                            "Filled.RemoveCircleOutline",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val emptyPath: List<*> = androidx.compose.ui.graphics.vector.EmptyPath
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.y.b)
                        val path = androidx.compose.ui.graphics.vector.g_2(0)
                        path.h(7.0f, 11.0f)
                        path.l(2.0f)
                        path.e(10.0f)
                        path.l(-2.0f)
                        path.f(7.0f, 11.0f)
                        path.a()
                        path.h(12.0f, 2.0f)
                        path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.j(4.48f, 10.0f, 10.0f, 10.0f)
                        path.j(10.0f, -4.48f, 10.0f, -10.0f)
                        path.i(17.52f, 2.0f, 12.0f, 2.0f)
                        path.a()
                        path.h(12.0f, 20.0f)
                        path.c(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                        path.j(3.59f, -8.0f, 8.0f, -8.0f)
                        path.j(8.0f, 3.59f, 8.0f, 8.0f)
                        path.j(-3.59f, 8.0f, -8.0f, 8.0f)
                        path.a()
                        androidx.compose.ui.graphics.vector.e_2.c(
                            builder, path.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336
                        )
                        // The finished vector is stored before it is used, so the path commands
                        // above run at most once while the field stays set.
                        icon = builder.d()
                        p6.b_2.o_2 = icon
                    }
                    // Tinted with colors.danger and passed with no modifier, unlike the check
                    // icon, which gets an 18-unit modifier.
                    androidx.compose.material3.O_2.a(48, 4, colors.danger, composer, null, icon, null)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Icons.Filled.CheckCircle comes from the material icons library and needs no
                    // local build or cache.
                    val icon = Icons.Filled.CheckCircle
                    val iconModifier = m0_2.o(androidx.compose.ui.m_2.a, 18f)
                    androidx.compose.material3.O_2.a(432, 0, colors.accent, composer, iconModifier, icon, null)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The label text is fixed; only its color comes from the palette's
                    // textPrimary.
                    val style = TypeScale.label
                    O0_2.b(
                        "Bar Weight", null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 0, 0, 65530
                    )
                }
            }
            else -> {
                // The padding values 8f and 4f and the sizes 36f and 5f are nested from the inside
                // out, then clipped with CircleShape. The result is given colors.outline through
                // graphics.y.b with 0.5f before reaching l_2.a.
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Small rounded handle bar.
                    androidx.compose.foundation.layout.l_2.a(
                        androidx.compose.foundation.d_2.g(
                            androidx.compose.ui.draw.a_2.c(
                                m0_2.h(
                                    m0_2.s(
                                        androidx.compose.foundation.layout.c_2.x(
                                            androidx.compose.ui.m_2.a, 0.0f, 8f, 0.0f, 4f, 5
                                        ),
                                        36f
                                    ),
                                    5f
                                ),
                                CircleShape
                            ),
                            androidx.compose.ui.graphics.y.b(0.5f, colors.outline),
                            androidx.compose.ui.graphics.RectangleShape
                        ),
                        composer,
                        0
                    )
                }
            }
        }
    }
}
