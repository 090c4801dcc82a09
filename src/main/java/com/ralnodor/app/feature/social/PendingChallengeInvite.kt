package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A challenge invite waiting to be opened: the group it was sent to, then the challenge id. The
 * group page of that group consumes it.
 */
internal val pendingChallengeInvite: MutableState<Pair<String, String>?> = mutableStateOf(null)
