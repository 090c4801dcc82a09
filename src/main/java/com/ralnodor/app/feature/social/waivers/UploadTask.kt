package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.AppHelpers
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.ui.Haptics
import kotlin.coroutines.cancellation.CancellationException

/**
 * Publishes the picked PDF with the upload form's placements: the member's box, and the
 * guardian's only when the waiver asks for one. On success the gym's layer and waiver list are
 * read again and the screen goes back; a failure stays on the form with its message.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun uploadTask(
    gym: WaiverGym,
    pdf: ByteArray,
    haptics: Haptics,
    nav: NavHostController,
    form: MutableState<Any?>,
    documents: MutableState<Any?>,
) {
    val uploadForm = form as MutableState<UploadForm>
    try {
        val f = uploadForm.value
        WaiverApi.publishPdf(
            gym.gymId, f.title.trim(), f.version.trim(), pdf, f.memberPage, f.memberRect,
            if (f.requiresGuardian) f.guardianPage to f.guardianRect else null, null,
        )
        SocialFeedUtils.reloadGymLayer()
        documents.value = WaiverApi.documents(gym.gymId)
        haptics.confirm()
        nav.popBackStack()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        haptics.reject()
        uploadForm.value = uploadForm.value.copy(busy = false, problem = AppHelpers.toUserMessage(e))
    }
}
