/*
 * No-argument action that casts its untyped owner, payload and state according to kind. Kind 0
 * deletes the payload exercise and then performs haptic feedback; any other kind sets a boolean
 * state to false and passes the payload policy to onCoachPolicy.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.db.ExerciseEntity
import haptics.HapticFeedbackImpl
import haptics.perform
import haptics.Haptics

class SettingsDeferredAction(
    val owner: Any?,
    val payload: Any?,
    val state: Any?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Requires owner to be a SettingsViewModel and state a HapticFeedbackImpl; other types
            // throw ClassCastException.
            0 -> {
                (owner as SettingsViewModel).delete(
                    listOf(payload as ExerciseEntity)
                )
                (state as Haptics as HapticFeedbackImpl).perform(0)
            }
            else -> {
                (state as MutableState<Boolean>).value = false
                (owner as SettingsCallbacks).onCoachPolicy(payload as CoachExercisePolicy)
            }
        }
    }
}
