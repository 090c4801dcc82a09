/*
 * Fills a lazy list with announcement requests. An empty list adds a single unkeyed placeholder
 * item built from CalendarScreenContent with variant 8.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.a_2
import com.ralnodor.app.feature.calendar.CalendarScreenContent
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import app.theme.AppColors

class GymRequestListLambda(
    val requests: List<GymAnnouncementRequest>,
    val state: AppColors,
    val screenState: GymState,
    val gymId: String,
    val onRequestClick: Function1<GymAnnouncementRequest, Unit>,
    val onRequestAction: Function1<GymAnnouncementRequest, Unit>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // With no requests, the loop below runs zero times, so the placeholder is the only item.
        if (requests.isEmpty()) {
            androidx.compose.foundation.lazy.lazyItem(
                scope,
                null,
                a_2(CalendarScreenContent(state, 8), true, -742963508),
                3
            )
        }
        // Each request becomes one item keyed by request.id and rendered by GymRequestItemLambda
        // kind 1 with both callbacks. Compose lazy lists need unique keys, so two requests sharing
        // an id break the list.
        for (request in requests) {
            androidx.compose.foundation.lazy.lazyItem(
                scope,
                request.id,
                a_2(
                    GymRequestItemLambda(request, state, screenState, gymId, onRequestClick, onRequestAction, 1),
                    true,
                    -1571808803
                ),
                2
            )
        }
    }
}
