package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

/** Serialized answer holding the bump count and whether a bump was made. */
@Serializable
internal data class BumpAnswer(val bumps: Int = 0, val bumped: Boolean = false)
