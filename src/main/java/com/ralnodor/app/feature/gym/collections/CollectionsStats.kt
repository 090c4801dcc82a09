/*
 * Exposes SummaryStat as a static call for callers that pass the Composer and change flags
 * themselves.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier

/** [SummaryStat] as decompiled code calls it by hand. */
object CollectionsStats {
    /**
     * Label, value, detail and modifier reach SummaryStat unchanged. Only drawComposable uses
     * composer and changed.
     */
    @JvmStatic
    fun LabeledValue(
        label: String,
        value: String,
        detail: String?,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { SummaryStat(label, value, detail, modifier) }
}
