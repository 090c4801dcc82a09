/*
 * Adds a fee, in cents, to one item through the backend and returns the notice text.
 */
package com.ralnodor.app.feature.gym.collections

internal suspend fun addFeeAction(
    backend: CollectionsActions,
    gymId: String,
    item: CollectionItem,
    cents: Long,
): String {
            backend.addFee(gymId, item.id, cents)
            return "Fee added."
        }
