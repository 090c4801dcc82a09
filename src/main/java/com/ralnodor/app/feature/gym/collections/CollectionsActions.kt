/*
 * Declares the suspend calls that can be made on one collection of a gym: write-off, invoice retry
 * (returning a Boolean), adding fees and notes, sending reminders, setting follow-up dates and
 * recording cash.
 */
package com.ralnodor.app.feature.gym.collections

import java.time.LocalDate

interface CollectionsActions {
    suspend fun writeOff(gymId: String, collectionId: String)

    suspend fun retryInvoice(gymId: String, collectionId: String): Boolean

    suspend fun addFee(gymId: String, collectionId: String, feeCents: Long?)

    suspend fun addNote(gymId: String, collectionId: String, note: String)

    suspend fun sendReminders(gymId: String, collectionId: String)

    suspend fun setFollowUp(gymId: String, collectionId: String, date: LocalDate?)

    suspend fun recordCash(gymId: String, collectionId: String)
}
