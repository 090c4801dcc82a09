package com.ralnodor.app.feature.workout

import android.media.AudioTrack
import kotlinx.coroutines.Job

/** The celebration clip now playing and the job that releases it when it ends. */
object CelebrationPlayback {
    var track: AudioTrack? = null
    var job: Job? = null
}
