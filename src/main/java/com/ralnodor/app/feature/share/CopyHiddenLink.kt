package com.ralnodor.app.feature.share

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.data2.WorkoutFull
import com.ralnodor.app.data.payload.WorkoutPayload

/**
 * The view-only link of a hidden workout: the one already made, or a new one stored in [link].
 * It is copied to the clipboard and [hiddenLinkCopied] is set. When no link can be made,
 * [linkError] is set and null comes back.
 */
internal suspend fun copyHiddenLink(
    haptics: HapticFeedback,
    ctx: Context,
    link: MutableState<String?>,
    workout: WorkoutFull,
    linkError: MutableState<Boolean>,
    hiddenLinkCopied: MutableState<Boolean>,
): String? {
    linkError.value = false
    val url = link.value ?: try {
        SharedWorkoutLink.create(WorkoutPayload.fromWorkout(workout)).also { link.value = it }
    } catch (e: LinkException) {
        linkError.value = true
        return null
    }
    ShareVideoUtils.copyToClipboard(ctx, url)
    hiddenLinkCopied.value = true
    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    return url
}
