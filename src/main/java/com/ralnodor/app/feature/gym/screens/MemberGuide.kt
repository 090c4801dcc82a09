package com.ralnodor.app.feature.gym.screens

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.ralnodor.app.feature.gym.GymAccount
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.GymMembership

/**
 * Renders the member guide for the join code and decodes its page previews into state. Marks the
 * guide as failed when there is no membership, or when rendering or decoding throws.
 */
internal suspend fun loadMemberGuide(
    membership: GymMembership?,
    joinCode: String?,
    context: Context,
    gymName: String,
    guideState: MutableState<Guide?>,
    previewsState: MutableState<List<ImageBitmap>>,
    failedState: MutableState<Boolean>,
) {
    // Reset state left from any previous render.
    guideState.value = null
    previewsState.value = emptyList()
    failedState.value = false

    if (membership == null) {
        failedState.value = true
        return
    }
    if (joinCode == null) {
        // Without a join code, only check that the gym's invite code is known.
        GymAccount.ensureLoaded()
        // A missing invite code is the only failure here. The guide stays null either way.
        if (GymAccount.currentState().inviteCodes[membership.gym.id] == null) {
            failedState.value = true
        }
        return
    }
    try {
        val guide = WebGuideRenderer.renderGuide(context, gymName, joinCode)
        // Decode the previews at half size off the main thread.
        val previews = withContext(Dispatchers.IO) {
            // A file that doesn't decode gives null and is dropped, so there can be fewer previews
            // than shots. With inSampleSize 2, a 1080x1920 shot decodes as 540x960.
            guide.shots.mapNotNull { file ->
                BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = 2 })?.asImageBitmap()
            }
        }
        previewsState.value = previews
        // The guide is set only after every preview has decoded, so a throw during decoding leaves
        // the guide null and only the failed flag set.
        guideState.value = guide
    } catch (e: Throwable) {
        // Catching Throwable would also catch coroutine cancellation, so it is rethrown to let the
        // caller's cancel go through instead of being shown as a failed guide.
        if (e is CancellationException) throw e
        failedState.value = true
    }
}
