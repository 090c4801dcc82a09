package com.ralnodor.app.feature.gym.desk

/** A walk-in, known only by name. */
data class WalkIn(val name: String) : DeskCallback
