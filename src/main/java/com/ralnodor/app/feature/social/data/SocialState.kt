/*
 * Immutable snapshot of gym id, loaded groups, error text and loading flag, all empty or false by
 * default.
 */
package com.ralnodor.app.feature.social.data

data class SocialState(
    val gymId: String? = null,
    val data: GroupsData? = null,
    val error: String? = null,
    val isLoading: Boolean = false,
) {
    override fun toString(): String =
        "State(gymId=$gymId, data=$data, error=$error, loading=$isLoading)"
}
