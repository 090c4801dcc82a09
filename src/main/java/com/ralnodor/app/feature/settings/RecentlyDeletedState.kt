/*
 * Holds the recently deleted screen's data: phone lines, account lines when loaded, an account
 * error, string-keyed busy, restoring and problem sets, and an optional notice.
 */
package com.ralnodor.app.feature.settings

data class RecentlyDeletedState(
    val phone: ArrayList<DeletedLineUi>,
    val signedIn: Boolean,
    val account: ArrayList<DeletedLineUi>?,
    val accountError: String?,
    val busy: Set<String>,
    val restoring: Set<String>,
    val problems: Map<String, String>,
    val notice: String?,
)
