/*
 * Zeroes the unseen count whenever the bottom check reads true, and suspends until cancelled.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

internal suspend fun trackUnseenAtBottom(atBottom: () -> Boolean, unseen: MutableIntState) = snapshotFlow(atBottom).collect { nowBottom -> if (nowBottom) unseen.intValue = 0 }
