package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a mutation should do to the server document. */
@Serializable
@SerialName("com.ralnodor.app.feature.prs.data.PerformanceSessionStore.Operation")
sealed class Operation {
  /**
   * documentId names the server document; upserts take it from the payload's id, while deletes
   * carry only the id.
   */
  abstract val documentId: String

  /**
   * These SerialName values are the discriminators stored with queued outbox items, so renaming
   * one stops already-cached entries from decoding.
   */
  @Serializable
  @SerialName("upsertSession")
  data class UpsertSession(val session: PerformanceSession) : Operation() {
    override val documentId: String get() = session.id
  }

  @Serializable
  @SerialName("upsertPlan")
  data class UpsertPlan(val plan: PerformanceSessionPlan) : Operation() {
    override val documentId: String get() = plan.id
  }

  @Serializable
  @SerialName("deleteSession")
  data class DeleteSession(val id: String) : Operation() {
    override val documentId: String get() = id
  }

  @Serializable
  @SerialName("deletePlan")
  data class DeletePlan(val id: String) : Operation() {
    override val documentId: String get() = id
  }
}
