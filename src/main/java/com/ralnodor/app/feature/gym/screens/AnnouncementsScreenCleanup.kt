package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymCallbackP

/** Cancels and clears any running hosting job, then updates the gym state. */
internal class AnnouncementsScreenCleanup {
    fun execute() {
        GymAccount.hostingJob?.cancel()
        // Cleared after cancelling, so a later null check sees no running job.
        GymAccount.hostingJob = null
        GymAccount.updateState(GymCallbackP(18))
    }
}
