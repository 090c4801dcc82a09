package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle

/**
 * Names an option of the custom test form's dropdowns. Kind 15 names a group, kind 16 how the
 * test is measured, and any other kind (17) which direction is better.
 */
class ChoiceLabel(val kind: Int) : (Any?) -> String {
    override fun invoke(option: Any?): String =
        when (kind) {
            15 -> categoryLabel(option as PerformanceCategory)
            16 -> inputStyleTitle(option as PerformanceInputStyle)
            else -> betterLabel(option as PerformanceBetter)
        }
}
