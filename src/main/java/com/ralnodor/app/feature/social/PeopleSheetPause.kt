/*
 * Flips the member's paused flag via the backend: a person currently paused is sent `paused =
 * false`, and vice versa.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SocialPerson

internal suspend fun peopleSheetPause(
    gymId: String,
    person: SocialPerson,
) {
    LiveSocialBackend.setMemberPaused(
        gym = gymId,
        member = person.member,
        paused = !person.paused,
    )
}
