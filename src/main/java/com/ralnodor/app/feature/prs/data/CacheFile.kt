package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The on-disk cache blob: this user's sessions and plans, plus the outbox of
 *  writes still waiting to be synced. */
@Serializable
@SerialName("com.ralnodor.app.feature.prs.data.PerformanceSessionStore.CacheFile")
internal data class CacheFile(
  val sessions: List<PerformanceSession> = emptyList(),
  val plans: List<PerformanceSessionPlan> = emptyList(),
  val outbox: List<OutboxItem> = emptyList(),
)
