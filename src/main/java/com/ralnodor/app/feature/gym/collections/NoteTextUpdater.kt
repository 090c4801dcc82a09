package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState

// Stores the entered note text, cut to at most 500 characters.
internal fun noteTextUpdater(text: MutableState<String>): (String) -> Unit = { text.value = it.take(500) }
