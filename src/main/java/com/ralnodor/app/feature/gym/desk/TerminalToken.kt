/*
 * Immutable value holding a secret, a location and a test flag.
 */
package com.ralnodor.app.feature.gym.desk

data class TerminalToken(val secret: String, val location: String, val test: Boolean)
