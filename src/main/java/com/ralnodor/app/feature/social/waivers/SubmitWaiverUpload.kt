/*
 * Publishes the PDF bytes with the form's fields, then reloads the gym layer, confirms by haptics
 * and pops back; any error instead triggers reject haptics and writes a user message into the
 * form, clearing busy.
 */
package com.ralnodor.app.feature.social.waivers

import com.ralnodor.app.backend.GymContext
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.AppHelpers
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.ui.Haptics

private suspend fun submitWaiverUpload(
    gymContext: GymContext,
    data: ByteArray,
    haptics: Haptics,
    nav: NavController,
    formState: MutableState<UploadForm>,
    extractedText: MutableState<String?>
) {
    try {
        val form = formState.value
        // Title and version go trimmed; the guardian pair is null unless a guardian is required.
        WaiverApi.publishPdf(
            gymContext.gymId,
            form.title.trim(),
            form.version.trim(),
            data,
            form.memberPage,
            form.memberRect,
            if (form.requiresGuardian) Pair(form.guardianPage, form.guardianRect) else null,
            extractedText.value
        )
        SocialFeedUtils.reloadGymLayer()
        haptics.confirm()
        nav.popBackStack()
    } catch (e: Throwable) {
        haptics.reject()
        formState.value = formState.value.copy(problem = AppHelpers.toUserMessage(e), busy = false)
    }
}
