package com.ralnodor.app.feature.prs

import kotlinx.serialization.Serializable

/** The PR scores screen. Can be reached without an athlete id. */
@Serializable
data object PRScores
