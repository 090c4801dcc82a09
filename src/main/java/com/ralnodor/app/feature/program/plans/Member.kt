package com.ralnodor.app.feature.program.plans

/**
 * A gym member who can receive a plan, keyed by userId.
 */
data class Member(val userId: String, val displayName: String)
