/*
 * A DeskMarker variant that carries only a message string.
 */
package com.ralnodor.app.feature.gym.desk

data class Declined(val message: String) : DeskMarker
