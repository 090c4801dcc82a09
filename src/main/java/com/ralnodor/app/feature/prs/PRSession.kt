package com.ralnodor.app.feature.prs

import kotlinx.serialization.Serializable

/**
 * One PR session.
 *
 * @param id the PR session id.
 */
@Serializable
data class PRSession(val id: String)
