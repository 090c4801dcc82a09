/*
 * Exposes reloadTVs as a suspend callable object bound to one gym id and the shared TV list.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.ConnectedTV

private class ReloadTvsEffect(
    private val gymId: String,
    private val tvs: MutableState<List<ConnectedTV>?>,
) {
    suspend operator fun invoke() {
        reloadTVs(gymId, tvs)
    }
}
