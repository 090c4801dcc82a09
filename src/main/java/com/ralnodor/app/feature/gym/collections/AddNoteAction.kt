/*
 * Saves a note on one item, empties the caller's note state and returns the notice text.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState

internal suspend fun addNoteAction(
    backend: CollectionsActions,
    gymId: String,
    item: CollectionItem,
    text: String,
    note: MutableState<String>,
): String {
            // If this throws, the clearing line never runs, so the box keeps its text.
            backend.addNote(gymId, item.id, text)
            note.value = ""          // clear the box after saving
            return "Note saved."
        }
