package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceMetric

/** A picker row's tap: the selection haptic, then [item] goes to [onSelect]. [kind] is the feedback constant. */
class ItemSelectAction(
    private val haptic: HapticHelper,
    private val onSelect: (PerformanceMetric) -> Unit,
    private val item: PerformanceMetric,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        haptic.performHaptic(kind)
        onSelect(item)
    }
}
