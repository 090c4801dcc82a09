/*
 * Carries a single name as a kotlinx-serializable value.
 */
package com.ralnodor.app.feature.social

import kotlinx.serialization.Serializable

@Serializable
data class SocialDemoRoute(val name: String)
