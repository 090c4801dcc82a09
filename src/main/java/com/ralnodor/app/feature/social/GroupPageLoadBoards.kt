/*
 * Starts one leaderboard load per published workout, passing the staff flag, that workout's model
 * copy and the user id, in list order; an empty list starts none.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.ui.GroupPageModel

/** Load each published workout's leaderboard. */
internal fun loadBoards(
    published: List<PublishedWorkout>,
    boards: BoardLoader,
    isStaff: Boolean,
    model: GroupPageModel,
    ctx: GymContext,
) {
    published.forEach { pw -> boards.load(pw, isStaff, model.copyFor(pw), ctx.userId) }
}
