package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState

/** Raises or lowers a shown/busy flag held in [state]. */
internal fun setFlag(state: MutableState<in Boolean>, value: Boolean) {
    state.value = value
}
