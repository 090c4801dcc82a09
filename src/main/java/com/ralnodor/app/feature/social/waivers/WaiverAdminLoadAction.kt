/*
 * Loads the gym's waiver list into the shared documents and failure states, without busy flag or
 * haptics.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState

internal suspend fun waiverAdminLoad(
    gymContext: WaiverGym,
    documentsState: MutableState<List<WaiverDocument>?>,
    loadFailureState: MutableState<String?>,
) {
    loadWaiverList(gymContext, documentsState, loadFailureState)
}
