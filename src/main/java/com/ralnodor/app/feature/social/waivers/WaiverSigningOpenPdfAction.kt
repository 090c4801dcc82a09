/*
 * Handles a tap to view a waiver's source PDF by clearing any earlier PDF error, then showing
 * cached bytes at once or starting a coroutine that fetches them through openSourcePdf. The class
 * is a no-argument function, so it can be passed directly as a click handler.
 */
package com.ralnodor.app.feature.social.waivers

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class OpenPdfAction(
    private val document: WaiverDocument,
    private val scope: CoroutineScope,
    private val formStateState: MutableState<SigningForm>,
    private val sourcePdfBytesState: MutableState<ByteArray?>,
    private val readingSourcePdfState: MutableState<Boolean>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        formStateState.value = formStateState.value.copy(sourcePdfError = null)
        val cached = sourcePdfBytesState.value
        val sourcePdfPath = document.sourcePdfPath
        when {
            // Cached bytes win over the path, so later taps skip the fetch.
            cached != null -> readingSourcePdfState.value = true
            // With neither cache nor path, the tap only clears the error.
            sourcePdfPath != null -> {
                // Set before launching so loading shows while openSourcePdf runs.
                formStateState.value = formStateState.value.copy(readingSourcePdf = true)
                scope.launch {
                    openSourcePdf(
                        sourcePdfPath,
                        context,
                        formStateState,
                        sourcePdfBytesState,
                        readingSourcePdfState
                    )
                }
            }
        }
    }
}
