/*
 * A serializable account with an optional name and code, both null by default.
 */
package com.ralnodor.app.feature.gym.reports

import kotlinx.serialization.Serializable

@Serializable
data class SavedAccount(val name: String? = null, val code: String? = null)
