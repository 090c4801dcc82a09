/*
 * Calls onMakeLink only when no link exists yet.
 */
package com.ralnodor.app.feature.share

internal fun makeLinkIfMissing(
    link: String?,
    onMakeLink: () -> Unit
) {
    if (link == null) onMakeLink()
}
