/*
 * Fetches the bytes of one waiver into a shared data state and reports a fixed user-facing message
 * through a failure state when that fails.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.ui.components.ConfigLambda
import kotlinx.coroutines.CoroutineScope
import plugins.storagePlugin
import io.github.jan.supabase.storage.c

internal class SignedWaiverLoader(
    private val blank: Boolean,
    private val path: String,
    private val failure: MutableState<String?>,
    private val data: MutableState<ByteArray?>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Blank templates come from the waiver API; completed waivers are
     * downloaded from the "waivers" storage bucket.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Cleared first so that a retry hides the earlier message while the new attempt runs.
        failure.value = null
        try {
            val bytes = if (blank) {
                // A null download is turned into an exception so it reaches the same catch as
                // network errors.
                WaiverApi.downloadDocument(path) ?: error("No file")
            } else {
                Backend.client.storagePlugin()
                    .from("waivers")
                    .c(path, false, ConfigLambda(12))
            }
            // Written only on success, so a failed load leaves the previous bytes in place.
            data.value = bytes
        } catch (_: Throwable) {
            // Any Throwable from either source ends here with the same message.
            failure.value = "Couldn't open this waiver. Check your connection and try again."
        }
    }
}
