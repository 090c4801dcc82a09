/*
 * Renders the Your Requests section. GymRequestsItem wraps GymRequestsContent in a titled
 * GymSection, and the content draws one AnnouncementRequestCard per request with dividers between
 * them. The accept and reject callbacks are passed to every card unchanged.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import com.ralnodor.app.feature.gym.GymState as GymViewModel
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import com.ralnodor.app.feature.gym.ui.GymUiComponents

@Composable
fun LazyItemScope.GymRequestsItem(
    requests: List<GymAnnouncementRequest>,
    viewModel: GymViewModel,
    onAccept: (GymAnnouncementRequest) -> Unit,
    onReject: (GymAnnouncementRequest) -> Unit
) {
    GymUiComponents.GymSection(title = "Your Requests") {
        GymRequestsContent(requests, viewModel, onAccept, onReject)
    }
}

@Composable
fun ColumnScope.GymRequestsContent(
    requests: List<GymAnnouncementRequest>,
    viewModel: GymViewModel,
    onAccept: (GymAnnouncementRequest) -> Unit,
    onReject: (GymAnnouncementRequest) -> Unit
) {
    // An empty list draws only the section title, and no divider is placed before the first card.
    requests.forEachIndexed { index, req ->
        if (index > 0) GymUiComponents.SectionDivider()
        // Every card gets the same isBusy value, read from the view model on this composition.
        AnnouncementRequestCard(req, viewModel.isBusy, onAccept, onReject)
    }
}
