package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import app.gym.model.GymMembership
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.SectionTitle

// Pieces of the gym home as the compiled gym list calls them, with the composer by hand.

/** The gym home without any gym: the hint to ask the coach for the gym's code. */
fun EmptyGymPrompt(composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        GymSection(footer = "You're not a member of a gym yet. Ask your coach for the gym's code.") {}
    }

/**
 * An active owner's gym on the gym home: the gym's name over the owner's summary card
 * ([GymSummaryCard]), whose rows hand their routes to [callbacks], then the manager's and the
 * member's content for the gym, in that order as for the other gyms of the list.
 */
fun dashboardContent(
    state: GymState,
    membership: GymMembership,
    callbacks: GymScreenCallbacks,
    gymId: String,
    memberContent: Function3<Any?, Any?, Any?, Unit>,
    managerContent: Function3<Any?, Any?, Any?, Unit>,
    composer: Composer,
    changed: Int,
) = drawComposable(composer, changed) {
    SectionTitle(membership.gym.name)
    GymSummaryCard(membership.gym, membership, callbacks, state)
    managerContent.invoke(membership.gym.id, currentComposer, 0)
    memberContent.invoke(membership.gym.id, currentComposer, 0)
}
