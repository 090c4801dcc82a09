/*
 * Defines a serializable value type that holds one group identifier string and is compared by
 * value.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data class GroupMembers(val groupId: String)
