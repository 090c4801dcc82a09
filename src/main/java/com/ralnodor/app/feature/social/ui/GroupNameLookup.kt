/*
 * Turns groupName with a fixed group list into a one-argument String function.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.GymGroup

private class GroupNameLookup(private val groups: List<GymGroup>) : (String) -> String {
    override fun invoke(p0: String): String {
        return groupName(p0, groups);
    }
}
