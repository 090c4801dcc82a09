/*
 * A DeskMarker variant that carries the Sale it refers to.
 */
package com.ralnodor.app.feature.gym.desk

data class Paid(val sale: Sale) : DeskMarker
