/*
 * Sends a reminder for one item through the backend and returns the notice text.
 */
package com.ralnodor.app.feature.gym.collections

internal suspend fun sendReminderAction(backend: CollectionsActions, gymId: String, item: CollectionItem): String {
            backend.sendReminders(gymId, item.id)
            return "Reminder sent."
        }
