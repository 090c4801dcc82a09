package com.ralnodor.app.feature.social.data

/** A member's social profile, known by its id. */
data class SocialProfile(val id: String)
