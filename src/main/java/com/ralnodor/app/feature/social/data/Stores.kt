package com.ralnodor.app.feature.social.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [reload] in [scope]; any failure is swallowed.
 */
internal fun reloadGymLayer(scope: CoroutineScope, reload: suspend () -> Unit)
{
    scope.launch {
        // Caught here, so a failed reload never propagates to the scope.
        runCatching { reload() }
    }
}
