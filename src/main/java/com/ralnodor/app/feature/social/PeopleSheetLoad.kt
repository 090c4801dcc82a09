/*
 * Passes the gym, group and both states unchanged to `loadPeople`; this wrapper adds no logic of
 * its own.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialPerson

internal suspend fun peopleSheetLoad(
    gymId: String,
    group: GymGroup,
    people: MutableState<List<SocialPerson>>,
    problem: MutableState<String?>,
) {
    loadPeople(gymId, group, people, problem)
}
