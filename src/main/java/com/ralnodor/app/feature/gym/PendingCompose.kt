package com.ralnodor.app.feature.gym

/** An announcement waiting to be written for [gymId]; [coachId] is the coach it is asked of, if any. */
data class PendingCompose(val gymId: String, val coachId: String?)
