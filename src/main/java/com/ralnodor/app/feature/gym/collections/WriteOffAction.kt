/*
 * Writes off one item through the backend and returns the notice text.
 */
package com.ralnodor.app.feature.gym.collections

internal suspend fun writeOffAction(backend: CollectionsActions, gymId: String, item: CollectionItem): String {
            backend.writeOff(gymId, item.id)
            return "Written off."
        }
