/*
 * Reads the stored coach exercise policy and falls back to Ask when the read throws, nothing is
 * stored, or the stored text matches no entry.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer

object GymCoachPolicyLoader {
    fun loadCoachExercisePolicy(): GymCoachExercisePolicy {
        val raw = runCatching { AppContainer.prefs.stringFlow("gym.coachExercisePolicy", null).value }.getOrNull()
            ?: return GymCoachExercisePolicy.Ask
        return GymCoachExercisePolicy.entries.firstOrNull { it.raw == raw } ?: GymCoachExercisePolicy.Ask
    }
}
