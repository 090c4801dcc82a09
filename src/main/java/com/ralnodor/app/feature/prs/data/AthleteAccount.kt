package com.ralnodor.app.feature.prs.data

/** The signed-in account, as the PR stores key their data. */
internal object AthleteAccount {
    /** The signed-in user's id, lowercased; null when signed out. */
    fun signedInAthleteId(): String? = PrBackend.currentLowerKey()
}
