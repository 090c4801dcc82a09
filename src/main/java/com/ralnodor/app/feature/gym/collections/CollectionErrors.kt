/*
 * Holds a shared change counter and maps errors to user text: a CollectionFailure's own message is
 * used, and anything else goes to AppHelpers.
 */
package com.ralnodor.app.feature.gym.collections

import kotlinx.coroutines.flow.MutableStateFlow
import app.support.AppHelpers

object CollectionErrors {
    val changeCount = MutableStateFlow(0)

    fun messageFor(error: Throwable): String =
        (error as? CollectionFailure)?.message ?: AppHelpers.userMessageFor(error)
}
