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
    formState: MutableState<CardCanvas>,
    extractedText: MutableState<String?>
) {
    try {
        val form = formState.value
        // The second signature's page and rect are sent only when secondSignature is set;
        // otherwise null is passed.
        WaiverApi.publishPdf(
            gymContext.gymId,
            form.title.trim(),
            form.description.trim(),
            data,
            form.signaturePage,
            form.signatureRect,
            if (form.secondSignature) Pair(form.secondSignaturePage, form.secondSignatureRect) else null,
            extractedText.value
        )
        SocialFeedUtils.reloadGymLayer()
        haptics.confirm()
        nav.popBackStack()
    } catch (e: Throwable) {
        haptics.reject()
        // Any failure, including from the layer reload, keeps the screen open with a user-facing
        // error and uploading cleared.
        formState.value = formState.value.copy(error = AppHelpers.toUserMessage(e), uploading = false)
    }
}
