package com.ralnodor.app.nav

import com.ralnodor.app.AppContainer

/** Dismisses the current save failure. */
internal data class ClearSaveFailureReference(
    val appContainer: AppContainer
) : () -> Unit {
    /**
     * As a data class, two instances wrapping the same container compare equal.
     */
    override fun invoke() = appContainer.clearSaveFailure()
}
