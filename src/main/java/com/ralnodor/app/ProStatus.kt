package com.ralnodor.app

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the account side (the PRs tab and the account trash) is open to this user: it follows
 * the signed-in flag.
 */
object ProStatus {
    fun isProFlow(): StateFlow<Boolean> = AppContainer.signedIn
}
