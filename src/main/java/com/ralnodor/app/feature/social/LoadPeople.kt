package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.SocialText
import kotlinx.coroutines.CancellationException

/**
 * The people of the group (the whole gym without one) into [people]. A failure keeps those shown
 * and puts its message in [problem].
 */
internal suspend fun loadPeople(
    gymId: String,
    group: GymGroup?,
    people: MutableState<in List<SocialPerson>>,
    problem: MutableState<String?>,
) {
    try {
        people.value = LiveSocialBackend.people(gymId, group?.id)
        problem.value = null
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        problem.value = SocialText.errorMessage(e)
    }
}
