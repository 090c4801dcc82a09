/*
 * Supplies fixed bodies for lazy list items. The class implements the three-argument item
 * function, and the kind passed at construction picks which branch runs on every call. The
 * companion builds one shared instance per kind, so callers reuse them instead of allocating new
 * ones. Kinds 0, 1 and 2 and the fallback each make one c_2.e call sized by a dimension, while
 * kind 3 renders the "Exercises" header through UppercaseText.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import com.ralnodor.app.feature.program.ui.UppercaseText
import app.theme.Dimens

/**
 * Kinds 0 to 3 have their own branches, and any other value, including 4, takes the else branch.
 */
class CategoryPickerItems(@JvmField val kind: Int) : Function3<androidx.compose.foundation.lazy.LazyItemScope, i, Int, Unit> {
    // Each branch skips its content when nothing changed and the composer allows skipping.
    override fun invoke(item: androidx.compose.foundation.lazy.LazyItemScope, composer: i, changed: Int) {
        when (kind) {
            0 -> {
                // With changed = 16, changed and 17 equals 16, so skipping depends on D(). With
                // changed = 17 or 0 the result differs from 16, so the body always runs.
                if ((changed and 17) != 16 || !(composer as m_2).D()) {
                    // Kinds 0 and 2 make identical calls with Dimens.sectionGap.
                    c_2.e(composer, m0_2.h(androidx.compose.ui.m_2.a, Dimens.sectionGap))
                } else {
                    (composer as m_2).Q()
                }
            }
            1 -> {
                if ((changed and 17) != 16 || !(composer as m_2).D()) {
                    c_2.e(composer, m0_2.h(androidx.compose.ui.m_2.a, Dimens.itemGap))
                } else {
                    (composer as m_2).Q()
                }
            }
            2 -> {
                if ((changed and 17) != 16 || !(composer as m_2).D()) {
                    c_2.e(composer, m0_2.h(androidx.compose.ui.m_2.a, Dimens.sectionGap))
                } else {
                    (composer as m_2).Q()
                }
            }
            3 -> {
                if ((changed and 17) != 16 || !(composer as m_2).D()) {
                    // The modifier chain receives Dimens.edgePadding first, then the sum
                    // edgePadding + itemGap, then edgePadding again.
                    UppercaseText(
                        6,
                        4,
                        0L,
                        composer,
                        c_2.x(
                            c_2.v(androidx.compose.ui.m_2.a, Dimens.edgePadding, 0.0f, 2),
                            0.0f,
                            Dimens.edgePadding + Dimens.itemGap,
                            0.0f,
                            Dimens.edgePadding,
                            5,
                        ),
                        "Exercises",
                    )
                } else {
                    (composer as m_2).Q()
                }
            }
            else -> {
                if ((changed and 17) != 16 || !(composer as m_2).D()) {
                    // 92f is a literal rather than a Dimens value.
                    c_2.e(composer, m0_2.h(androidx.compose.ui.m_2.a, 92f))
                } else {
                    (composer as m_2).Q()
                }
            }
        }
    }

    companion object {
        @JvmField val topSpacerItem = CategoryPickerItems(0)
        @JvmField val midSpacerItem = CategoryPickerItems(1)
        @JvmField val bottomSpacerItem = CategoryPickerItems(2)
        @JvmField val exercisesHeaderItem = CategoryPickerItems(3)
        @JvmField val fixedSpacerItem = CategoryPickerItems(4)
    }
}
