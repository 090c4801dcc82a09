/*
 * A serializable value that pairs a required group identifier with optional tab and day strings,
 * both null when omitted.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data class GroupPage(val groupId: String, val tab: String? = null, val day: String? = null)
