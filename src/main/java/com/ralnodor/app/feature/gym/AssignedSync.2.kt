package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

/**
 * Holds Pending, a serializable change whose optional fields let every change kind share one
 * shape.
 */
class AssignedSync {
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
