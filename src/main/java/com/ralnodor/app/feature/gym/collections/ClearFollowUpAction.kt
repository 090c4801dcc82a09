/*
 * Removes an item's follow-up date by passing null, and returns the notice text.
 */
package com.ralnodor.app.feature.gym.collections

internal suspend fun clearFollowUpAction(backend: CollectionsActions, gymId: String, item: CollectionItem): String {
            backend.setFollowUp(gymId, item.id, null)
            return "Follow-up date saved."
        }
