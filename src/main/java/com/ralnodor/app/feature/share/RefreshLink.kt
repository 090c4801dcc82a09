/*
 * Forwards the workout and both link states unchanged to makeLink and adds no logic of its own.
 */
package com.ralnodor.app.feature.share

import androidx.compose.runtime.MutableState
import app.data2.WorkoutFull

private suspend fun refreshLink(
    workout: WorkoutFull,
    linkError: MutableState<String?>,
    link: MutableState<String?>,
) {
    makeLink(workout, linkError, link)
}
