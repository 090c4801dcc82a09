/*
 * Records a cash payment for one item through the backend and returns the notice text.
 */
package com.ralnodor.app.feature.gym.collections

internal suspend fun markPaidAction(backend: CollectionsActions, gymId: String, item: CollectionItem): String {
            backend.recordCash(gymId, item.id)
            return "Marked as paid."
        }
