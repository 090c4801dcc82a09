/*
 * Calls onGone unless the context exists and is active or approved; a null context also triggers
 * it.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.SocialFeedUtils

internal suspend fun tvBoardScreenContextCheck(
    context: GymContext?,
    onGone: () -> Unit
) {
    if (!with(SocialFeedUtils) { context?.isActiveOrApproved() == true }) onGone()
}
