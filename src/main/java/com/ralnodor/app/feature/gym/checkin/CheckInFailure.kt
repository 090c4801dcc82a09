/*
 * Exception subclass carrying only a message, visible within its module.
 */
package com.ralnodor.app.feature.gym.checkin

internal class CheckInFailure(message: String) : Exception(message)
