package com.ralnodor.app.feature.gym.model

/** This month's dues in one gym: how many members have paid ([done]) of how many owe ([target]). */
data class GymDuesProgress(val done: Int, val target: Int)
