package com.ralnodor.app.feature.gym.desk

/**
 * A guest on the sale, also accepted wherever a DeskCallback is expected.
 */
data class GuestPayload(val guestId: String, val name: String) : DeskCallback
