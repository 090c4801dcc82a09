/*
 * BoardStanding holds rank, of, value and a Chase, and its empty companion can host extensions.
 */
package com.ralnodor.app.feature.social.data

data class BoardStanding(
    val rank: Int,
    val of: Int,
    val value: Double,
    val chase: Chase,
) {
    companion object
}
