package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.prs.ui.PerformanceCallbacks
import com.ralnodor.app.feature.prs.ui.TeamBoardContent
import com.ralnodor.app.feature.prs.ui.TeamBoardState

/** The team board's content ([TeamBoardContent]) as decompiled callers call it, composer last. */
object TeamBoardKt {
    /**
     * [state] drawn with [actions]: a row and an athlete both open through [PrBoardActions.onOpen].
     * Defaults: bit 4 [modifier].
     */
    @JvmStatic
    fun teamBoard(state: TeamBoardState, actions: PrBoardActions, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        drawComposable(composer, changed) {
            TeamBoardContent(
                state,
                PerformanceCallbacks(
                    onPickMetric = { actions.onChooseMetric() },
                    onSelectMetric = { actions.onTab(it) },
                    onSelectGroup = { actions.onGroup(it) },
                    onOpenRow = { actions.onOpen(it) },
                    onOpenAthlete = { actions.onOpen(it) },
                ),
                if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
            )
        }
}
