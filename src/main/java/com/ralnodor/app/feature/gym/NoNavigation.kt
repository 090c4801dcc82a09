package com.ralnodor.app.feature.gym

/**
 * A tapped push that opens no screen; the gym tab is selected instead.
 */
internal data object NoNavigation
