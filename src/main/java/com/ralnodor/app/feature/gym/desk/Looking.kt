/*
 * A DeskMarker that itself carries a list of found DeskMarker values.
 */
package com.ralnodor.app.feature.gym.desk

data class Looking(val found: List<DeskMarker>) : DeskMarker
