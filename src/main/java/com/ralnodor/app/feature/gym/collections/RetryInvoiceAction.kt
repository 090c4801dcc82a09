package com.ralnodor.app.feature.gym.collections

internal suspend fun retryInvoiceAction(backend: CollectionsActions, gymId: String, item: CollectionItem): String {
            // true: paid at once; false: the bank is still processing it.
            val paid = backend.retryInvoice(gymId, item.id)
            // A false result is not an error, so it becomes a notice, not a problem.
            return if (paid) "Paid."
            else "Sent to the bank. It shows as Processing until the money arrives."
        }
