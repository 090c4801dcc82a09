/*
 * Holds the text for a membership banner: a title plus an optional detail and contract line.
 */
package com.ralnodor.app.feature.gym.billing

data class MembershipBanner(val title: String, val detail: String?, val line: String?)
