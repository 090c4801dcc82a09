/*
 * Bundles two insertion-ordered string maps with a suspend callback that saves a workout payload
 * for a date.
 */
package com.ralnodor.app.feature.program.draft

import com.ralnodor.app.data.payload.WorkoutPayload
import java.time.LocalDate

class DraftStore(
    val uidByItemID: LinkedHashMap<String, String>,
    val groupByID: LinkedHashMap<String, String>,
    val save: suspend (WorkoutPayload, LocalDate) -> Unit,
)
