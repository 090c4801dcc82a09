package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceMetric

/**
 * Passes a selected metric (id 0) or a list of metrics (any other id) to
 * [onSelect], then calls [onDone].
 */
class PrsSelectionHandler(
    @JvmField val id: Int,
    @JvmField val onDone: () -> Any?,
    @JvmField val onSelect: (Any?) -> Any?
) : (Any?) -> Any? {
    /**
     * onSelect always runs before onDone. The value is cast first, so a wrong type throws before
     * either callback runs. Any nonzero id takes the list path, and list elements are not checked.
     */
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val metric = value as PerformanceMetric
                onSelect(metric)
                onDone()
            }
            else -> {
                val metrics = value as List<*>
                onSelect(metrics)
                onDone()
            }
        }
        return Unit
    }
}
