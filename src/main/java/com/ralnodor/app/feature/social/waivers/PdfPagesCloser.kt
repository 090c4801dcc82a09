/*
 * Suspends until the opener's deferred is completed, then closes the renderer; a null result means
 * nothing is closed.
 */
package com.ralnodor.app.feature.social.waivers

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class PdfPagesCloser(
    private val result: CompletableDeferred<PdfPageRenderer?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.await()?.close()
    }
}
