/*
 * Pairs a name with an optional summary, which may be null.
 */
package com.ralnodor.app.feature.share

data class LinkItem(val name: String, val summary: String?)
