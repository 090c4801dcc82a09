package com.ralnodor.app.feature.social.waivers

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * DisposableEffect body for rendering PDF pages.
 * Rendering runs on the app-wide scope; the deferred it shares is handed to the
 * returned dispose result.
 */
internal class PdfPagesEffect(
    private val context: Context,
    private val pdfBytes: ByteArray,
    private val pagesState: MutableState<List<android.graphics.Bitmap>?>,
    private val selectionState: MutableState<String?>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Created fresh on each run of the effect; it is the only object shared between the render
        // coroutine and the dispose result.
        val effectScope = CompletableDeferred<Unit>()

        // Launched on AppContainer.mainScope, not a composition scope, so leaving composition does
        // not cancel this coroutine by itself.
        AppContainer.mainScope.launch {
            renderPdfPages(context, pdfBytes, pagesState, selectionState, effectScope)
        }

        return PdfPagesDisposableEffect(effectScope)
    }
}
