package com.ralnodor.app.feature.social.data

/** An item that wraps a single challenge. */
data class OfChallenge(val challenge: Challenge) : ItemSource
