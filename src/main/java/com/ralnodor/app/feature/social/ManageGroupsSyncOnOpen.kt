/*
 * Delegates to `GroupsStore.ensure` with the given context; nothing else happens here.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore

internal suspend fun manageGroupsSyncOnOpen(
    context: GymContext,
) {
    GroupsStore.ensure(context)
}
