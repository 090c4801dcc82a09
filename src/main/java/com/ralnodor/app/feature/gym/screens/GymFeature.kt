package com.ralnodor.app.feature.gym.screens

/** The owner's gym screens that the summary card's rows open. */
enum class GymFeature {
    Waivers,
    Members,
    CheckIns,
    Schedule,
    Shifts,
    Sell,
    Guests,
    Expiring,
    Payments,
    Collections,
    Dues,
    Announcements,
    Leaderboard,
    Privacy,
}
