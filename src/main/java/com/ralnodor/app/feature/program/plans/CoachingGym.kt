package com.ralnodor.app.feature.program.plans

/**
 * A gym a plan can be sent to or linked with, identified by id.
 */
data class CoachingGym(val id: String, val name: String)
