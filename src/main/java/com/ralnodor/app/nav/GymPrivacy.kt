/*
 * Declares a serializable value holding one gymId string; equality and hashing compare that
 * string.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable data class GymPrivacy(val gymId: String)
