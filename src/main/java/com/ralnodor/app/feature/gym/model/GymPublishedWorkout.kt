package com.ralnodor.app.feature.gym.model

import app.util.AppHelpers
import com.ralnodor.app.data.payload.WorkoutPayload
import java.time.Instant
import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ---------------------------------------------------------------------------
// Mirror del WOD pubblicato lato server.
// Network-facing: snake_case sul wire (le props Kotlin restano camelCase).
// ---------------------------------------------------------------------------

/**
 * [scheduledFor] è [scheduledForRaw] letto come data (primi 10 caratteri);
 * un valore assente o non valido dà null = nessuna data.
 */
@Serializable
data class GymPublishedWorkout(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    @SerialName("title") val title: String = "",
    val notes: String? = null,
    /** yyyy-MM-dd (data grezza dal server). */
    @SerialName("scheduled_for") val scheduledForRaw: String? = null,
    @SerialName("payload_version") val payloadVersion: Int = 1,
    /** Payload del workout. */
    val payload: WorkoutPayload,
    @SerialName("sent_to_groups") val sentToGroups: List<String> = emptyList(),
    @SerialName("created_by_name") val createdByName: String? = null,
    @SerialName("created_at") val createdAtRaw: String = "",
    /** Revisione del workout. */
    val revision: Int? = null,
    /** Timestamp dell'ultima modifica. */
    @SerialName("edited_at") val editedAtRaw: String? = null,
    /** Timestamp della cancellazione (soft delete); null se ancora attivo. */
    @SerialName("deleted_at") val deletedAtRaw: String? = null,
    /** Timestamp dell'ultima pubblicazione. */
    @SerialName("published_at") val publishedAtRaw: String? = null,
    /** ID dei gruppi destinatari. */
    @SerialName("audience_group_ids") val audienceGroupIds: List<String>? = null,
    /** true = pubblicato a tutto il box. */
    @SerialName("audience_all") val audienceAll: Boolean? = null,
) {
    /**
     * Never null: whenever parseInstant yields null, this falls back to Instant.EPOCH
     * (1970-01-01T00:00:00Z), so callers can compare it without a null check. A workout whose
     * created_at is absent (createdAtRaw then holds the empty default) or cannot be parsed
     * therefore sorts before every later timestamp in ascending order. Unlike scheduledFor, which
     * reports a bad date as null, this cannot tell "unknown" apart from a real epoch value.
     */
    val createdAt: Instant get() = AppHelpers.parseInstant(createdAtRaw) ?: Instant.EPOCH

    /**
     * ID "locale" del workout pubblicato (id in maiuscolo).
     */
    val localWorkoutId: String get() = id.uppercase()

    /** Data programmata (yyyy-MM-dd). */
    val scheduledFor: LocalDate?
        get() = scheduledForRaw?.let { raw -> runCatching { LocalDate.parse(raw.take(10)) }.getOrNull() }

    /** true = bozza: ha una revisione ma non è ancora stata pubblicata. */
    val isDraft: Boolean get() = revision != null && publishedAtRaw == null

    /** true = cancellato (soft delete). */
    val isDeleted: Boolean get() = deletedAtRaw != null
}
