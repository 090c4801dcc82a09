package com.ralnodor.app.feature.prs

import kotlinx.serialization.Serializable

/** The PR sessions list. Can be reached without an athlete id. */
@Serializable
data object PRSessions
