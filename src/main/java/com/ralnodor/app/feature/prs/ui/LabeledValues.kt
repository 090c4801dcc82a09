package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier

/** [StatBlock] as decompiled code calls it: a labelled value, its unit and an optional caption. */
object LabeledValues {
    @JvmStatic
    fun renderLabeledValue(
        label: String,
        value: String,
        unit: String?,
        caption: String?,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { StatBlock(label, value, unit.orEmpty(), caption, modifier) }
}
