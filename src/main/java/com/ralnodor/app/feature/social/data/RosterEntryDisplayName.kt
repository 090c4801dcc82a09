package com.ralnodor.app.feature.social.data

/**
 * The row title of a roster member: the first name when there is one, else the e-mail address,
 * else the phone number; with none of them it falls back to [RosterEntry.fullName].
 */
fun RosterEntry.displayName(): String =
    firstName.trim().ifEmpty { null } ?: email?.takeIf { it.isNotBlank() } ?: phone?.takeIf { it.isNotBlank() } ?: fullName
