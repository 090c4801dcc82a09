/*
 * Looks up a group tab by its label, skipping the chat tab.
 */
package com.ralnodor.app.feature.social.ui

/**
 * The label must already be lowercase to match, and no match returns null.
 */
internal fun findTabByLabel(label: String): GroupTab? =
    GroupTab.entries.firstOrNull { it != GroupTab.Chat && it.label.lowercase() == label }
