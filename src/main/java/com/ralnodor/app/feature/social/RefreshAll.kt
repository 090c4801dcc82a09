package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.SocialStore

suspend fun refreshAll(
    context: GymContext,
    refreshing: MutableState<Boolean>,
    refreshCount: MutableState<Int>,
  ) {
    refreshing.value = true
    try {
        GroupsStore.refresh(context)
        SocialStore.refresh()
        // Reached only if both refreshes return normally. An exception leaves the count unchanged.
        refreshCount.value = refreshCount.value + 1
    } finally {
        refreshing.value = false
    }
  }
