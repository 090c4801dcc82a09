package com.ralnodor.app.feature.gym.desk

/** A found reader with its [key] and [name]. */
data class FoundReader(val key: String, val name: String) : DeskMarker
