package com.ralnodor.app.feature.social.waivers

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Result handler for the PDF file picker: clears the form's error and starts the upload
 * of the picked document.
 */
internal class WaiverUploadResultHandler(
    private val context: Context,
    private val uploadState: MutableState<WaiverFormState>,
    private val scope: CoroutineScope,
    private val extracted: MutableState<String?>,
    private val pdf: MutableState<ByteArray?>
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null Uri leaves the form, its error and the busy state untouched.
        uri ?: return
        // Cleared before the upload starts so an error from an earlier attempt is not shown while
        // the new one runs.
        uploadState.value = uploadState.value.copy(error = null)
        scope.launch { loadPickedPdf(context, uri, uploadState, extracted, pdf) }
    }
}
