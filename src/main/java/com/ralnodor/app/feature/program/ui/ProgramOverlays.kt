package com.ralnodor.app.feature.program.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The exercise video shown over the Program tab: its link and the exercise's name. */
data class ProgramVideo(val url: String, val exerciseName: String)

/** Overlays the Program tab draws above its screens; at most one video is open at a time. */
object ProgramOverlays {
    private val videoState = MutableStateFlow<ProgramVideo?>(null)
    val video: StateFlow<ProgramVideo?> = videoState.asStateFlow()

    /** Opens [url] in the Program tab's video dialog, replacing any video already open. */
    fun showVideo(url: String, exerciseName: String) {
        videoState.value = ProgramVideo(url, exerciseName)
    }

    internal fun dismiss() {
        videoState.value = null
    }
}

/** Closes every overlay open on the Program tab. */
fun dismissProgramOverlays() = ProgramOverlays.dismiss()
