package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

/**
 * Only the Link type lives here. Every Link field except the two revisions has a default, so
 * serialized records without those fields still decode.
 */
class AssignedSync {

    /** Local bookkeeping for one pulled assignment. */
    @Serializable
    data class Link(
        /** Last revision we applied. */
        val appliedRevision: Int,
        val seenRevision: Int,
        val scheduledFor: String? = null,
        val uidByItemID: Map<String, String> = emptyMap(),
        val sent: Map<String, String> = emptyMap(),
        val progressSent: String? = null,
        val scoresSent: String? = null,
        val finishedAt: String? = null,
        val pulled: Boolean = false,
        val notesSent: Map<String, String> = emptyMap(),
        val notesPulled: Boolean = false,
        val markedLive: Boolean = false,
        val broken: Boolean = false,
    )

    /** A queued change: a set row to upsert, a set to delete, a note to upsert or a note to delete. */
    @Serializable
    data class Pending(
        val upsert: SetRow? = null,
        val deleteWorkoutId: String? = null,
        val deleteItemUid: String? = null,
        val deleteSetIndex: Int? = null,
        val note: NoteRow? = null,
        val deleteNote: Boolean = false,
    )
}
