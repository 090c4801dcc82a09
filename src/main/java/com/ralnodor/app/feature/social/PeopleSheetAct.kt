package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.SocialText
import kotlin.coroutines.cancellation.CancellationException

/** Runs an action, then reloads the people list and refreshes the social store; any failure goes to the error state. */
@Suppress("TooGenericExceptionCaught")
internal suspend fun runAct(
  work: suspend () -> Unit,
  gymId: String,
  group: GymGroup?,
  members: MutableState<List<SocialPerson>?>,
  error: MutableState<String?>,
) {
  try {
    work()
    // Runs only after work() returns; a failure in work, the reload or the refresh all end in the
    // error state.
    loadPeople(gymId, group, members, error)
    SocialStore.refresh()
  } catch (e: CancellationException) {
    throw e
  } catch (e: Throwable) {
    error.value = SocialText.errorMessage(e)
  }
}
