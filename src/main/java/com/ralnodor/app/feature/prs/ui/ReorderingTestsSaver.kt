/*
 * Applies a new test order for one category to the shared layout held in PerformanceLayoutStore,
 * given the ordered metric keys and the category. Nothing happens when no athlete is loaded.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.data.PerformanceLayoutStore
import com.ralnodor.app.feature.prs.model.PerformanceCategory

class ReorderingTestsSaver : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
                val keys = p1 as List<String>
                val category = p2 as PerformanceCategory
                // With no loaded athlete there is nothing to save against, so the call returns
                // before the layout is read.
                val athlete = PerformanceLayoutStore.loadedAthlete ?: return
                val arrangement = PerformanceLayoutStore.layoutState.value
                    .reorderingTests(keys, category)
                // Persist and schedule an upload only when the order actually changed
                if (arrangement != PerformanceLayoutStore.layoutState.value) {
                    // The in-memory state is updated first, then saved locally for the athlete,
                    // then an upload is scheduled with a delay argument of 1000.
                    PerformanceLayoutStore.layoutState.value = arrangement
                    PerformanceLayoutStore
                        .saveLocal(arrangement, athlete, true)
                    PerformanceLayoutStore
                        .scheduleUpload(1000L, athlete)
                }

    }
}
