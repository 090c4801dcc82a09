/*
 * Supplies fixed item bodies for the schedule LazyColumn: two empty-state info cards and 80dp
 * full-width spacers, chosen by an integer kind. Shared companion instances let callers reuse one
 * object per kind rather than building new ones.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymUiComponents

/**
 * Item bodies for the schedule LazyColumn sections.
 */
class ScheduleLazyItems(
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Kinds 1 and 3 draw the same 80dp container; only their names tell top from bottom spacer.
     */
    companion object {
        @JvmField val NoTrainingItem = ScheduleLazyItems(0)
        @JvmField val TopSpacerItem = ScheduleLazyItems(1)
        @JvmField val NoSessionsItem = ScheduleLazyItems(2)
        @JvmField val BottomSpacerItem = ScheduleLazyItems(3)
    }

    /**
     * Kind 0 is the empty personal-training card, and kind 2 is the no-sessions card with a title
     * only. Any kind above 2 falls to the else branch and draws a spacer.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        when (kind) {
            0 -> InfoCard(
                "No personal training yet",
                "When a coach opens times, you book them here.",
            )
            1 -> GymUiComponents.PaddedContainer(Modifier.fillMaxWidth().height(80.dp))
            2 -> InfoCard("No sessions booked")
            else -> GymUiComponents.PaddedContainer(Modifier.fillMaxWidth().height(80.dp))
        }
    }
}
