/*
 * Declares a serializable value with one required gymId string that has no default, so every
 * instance must be given one.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data class Leaderboard(val gymId: String)
