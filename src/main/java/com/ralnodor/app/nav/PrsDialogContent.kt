/*
 * Composable entry point that passes the key, optional prefill weight and dismiss callback
 * straight to PrsNav.showLogScoreSheet.
 */
package com.ralnodor.app.nav

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.prs.PrsNav

object PrsDialogContent {
    @Composable
    operator fun invoke(key: String, prefillWeight: Double?, dismiss: () -> Unit) {
        PrsNav.showLogScoreSheet(key, prefillWeight, dismiss)
    }
}
