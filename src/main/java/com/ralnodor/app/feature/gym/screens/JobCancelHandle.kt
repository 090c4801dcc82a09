package com.ralnodor.app.feature.gym.screens

import kotlinx.coroutines.Job

/** Cancels [job] when the lifecycle effect ends. */
class JobCancelHandle(owner: androidx.lifecycle.compose.LifecycleResumePauseEffectScope, private val job: Job) :
    androidx.lifecycle.compose.e_2 {
    override fun a() {
        // Cancelling a job that has already finished does nothing, so a repeated end of the effect
        // has no further result.
        job.cancel()
    }
}
