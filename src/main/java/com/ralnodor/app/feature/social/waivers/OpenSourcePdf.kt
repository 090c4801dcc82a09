package com.ralnodor.app.feature.social.waivers

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Reads the waiver's source PDF at [path] for viewing: the bytes are kept in [bytes] and the
 * viewer opens through [showing]; a failed read leaves a message on the form. Reading ends either
 * way.
 */
internal suspend fun openSourcePdf(
    path: String,
    context: Context,
    form: MutableState<SigningForm>,
    bytes: MutableState<ByteArray?>,
    showing: MutableState<Boolean>,
) {
    val data = WaiverApi.downloadDocument(path)
    if (data == null) {
        form.value = form.value.copy(
            readingSourcePdf = false,
            sourcePdfError = "Couldn't open this waiver. Check your connection and try again.",
        )
    } else {
        bytes.value = data
        form.value = form.value.copy(readingSourcePdf = false)
        showing.value = true
    }
}
