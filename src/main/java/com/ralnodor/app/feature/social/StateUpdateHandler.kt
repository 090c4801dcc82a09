/*
 * Applies one chosen value to two untyped Compose states; kind decides how value is cast and what
 * each state receives. Kind 0 clears the first state and puts the pair (true, GymGroup) in the
 * second. Kinds 1 and 2 both set the first state to false and put a ProfileSheet for the
 * SocialPerson in the second. Kind 3 stores the CalloutMark in the first state and sets the second
 * to an empty string. Any other kind treats value as an id, copies the LeaderboardState with it as
 * familyId and sets the second state to false.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.ui.CalloutMark
import com.ralnodor.app.feature.social.ui.LeaderboardState

class StateUpdateHandler(
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val gym = value as GymGroup
                firstState.value = null
                secondState.value = true to gym
            }
            1 -> {
                val person = value as SocialPerson
                firstState.value = false
                secondState.value = ProfileSheet(person)
            }
            2 -> {
                val person = value as SocialPerson
                firstState.value = false
                secondState.value = ProfileSheet(person)
            }
            3 -> {
                val mark = value as CalloutMark
                firstState.value = mark
                secondState.value = ""
            }
            else -> {
                val id = value as String
                // firstState must already hold a LeaderboardState. Setting familyId also resets
                // tabKey to null, so the tab is looked up again.
                firstState.value = (firstState.value as LeaderboardState).copy(familyId = id, tabKey = null)
                secondState.value = false
            }
        }
    }
}
