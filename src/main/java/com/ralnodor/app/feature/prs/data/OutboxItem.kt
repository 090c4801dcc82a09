package com.ralnodor.app.feature.prs.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util.AppHelpers

/** Pending-queue entry with a strike count and first/last-strike timestamps.
 *  Only `operation` is required when decoding; the other fields fall back to
 *  their defaults (fresh id, zero strikes, no timestamps). */
@Serializable
@SerialName("com.ralnodor.app.feature.prs.data.PerformanceSessionStore.OutboxItem")
data class OutboxItem(
  val id: String = AppHelpers.randomUuid(),
  val operation: Operation,
  val strikes: Int = 0,
  val firstStrikeAt: Long? = null,
  val lastStrikeAt: Long? = null,
)
