/*
 * Wraps loadWaiverList as a suspend function taking a scope, passing its gym, document-list state
 * and error state straight through.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class WaiverAdminLoader(
    private val context: WaiverGym,
    private val documents: MutableState<List<WaiverDocument>?>,
    private val error: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        loadWaiverList(context, documents, error)
    }
}
