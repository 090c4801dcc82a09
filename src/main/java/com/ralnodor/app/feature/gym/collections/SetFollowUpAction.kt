/*
 * Saves the given day as the item's follow-up date and returns the same notice text as clearing
 * it.
 */
package com.ralnodor.app.feature.gym.collections

import java.time.LocalDate

internal suspend fun setFollowUpAction(
    backend: CollectionsActions,
    gymId: String,
    item: CollectionItem,
    day: LocalDate,
): String {
            backend.setFollowUp(gymId, item.id, day)
            return "Follow-up date saved."
        }
