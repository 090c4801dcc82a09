package com.ralnodor.app.feature.share

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import app.data2.WorkoutFull
import java.io.File
import java.util.concurrent.CancellationException

/** Builds the share video and shares it as an MP4. This function drives
 *  [videoProgress] and sets/clears [videoFailed]. The MP4 encode runs off the
 *  main thread. */
internal suspend fun shareWorkoutVideo(
    ctx: Context,
    content: WorkoutShareContent,
    style: WorkoutShareStyle,
    assets: ShareAssets,
    hide: CardHideOptions?,
    title: String,
    haptics: HapticFeedback,
    videoFailed: MutableState<Boolean>,
    videoProgress: MutableState<Float?>,
    hidesWorkout: State<Boolean>,
    link: MutableState<String?>,
    workout: WorkoutFull,
    linkError: MutableState<Boolean>,
    hiddenLinkCopied: MutableState<Boolean>,
) {
    // Clear any earlier failure so a retry starts from a clean state.
    videoFailed.value = false
    videoProgress.value = 0f
    // Progress is cleared again in the finally block, whatever the outcome.
    try {
        /** Optional view-only link riding in the `message` — minted and copied only
         *  when the workout is hidden. `null` = no link. */
        val shareLink: String? =
            if (hidesWorkout.value) {
                // No link means the share can't carry it, so this counts as a failure. The finally
                // block still clears progress, but no haptic fires.
                copyHiddenLink(haptics, ctx, link, workout, linkError, hiddenLinkCopied)
                    ?: run { videoFailed.value = true; return }
            } else {
                null
            }
        // The progress callback writes straight into videoProgress, so the bar tracks the encode.
        val file: File =
            ShareVideo.make(content, style, assets, ctx, hide) { videoProgress.value = it }
        ShareVideoUtils.shareFile(ctx, file, "video/mp4", title,
            shareLink?.let { "See the workout: $it" },
        )
        val params = mutableMapOf("style" to style.raw, "moving" to "true")
        // The `hidden` key is added only for hidden workouts and is absent otherwise.
        if (hidesWorkout.value) params["hidden"] = "true"
        Analytics.track(AnalyticsEvent.WorkoutPictureShared, params)
    } catch (ce: CancellationException) {
        // Rethrown so a cancelled coroutine is not reported as a failed share.
        throw ce
    } catch (e: Exception) {
        videoFailed.value = true
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    } finally {
        videoProgress.value = null
    }
}
