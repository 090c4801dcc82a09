/*
 * Shows a group feed, or the shared feed when group is null, through BlockReviewContent, reading
 * posts and errors from caller-owned state and deriving post, browse and create permissions.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialSpace
import com.ralnodor.app.feature.social.ui.BlockReviewContent
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun GroupSheetContent(
    group: GymGroup?, isGroupMember: Boolean, socialSpace: SocialSpace?,
    onClose: () -> Unit, onSelect: (GymGroup?) -> Unit, scope: CoroutineScope,
    searchQuery: String, onCreate: () -> Unit,
    resultsState: MutableState<List<GymGroup>>, errorState: MutableState<String?>,
) {
    // Posting needs membership and a chosen group; a null group titles the feed "Everyone" and
    // shows group creation instead.
    val canPost      = isGroupMember && group != null
    val canBrowse    = socialSpace != null && socialSpace.hasSpace && socialSpace.spaceJoined
    // Both handlers are rebuilt only when scope, query or group change; the two state holders are
    // not keys.
    val onToggleLike = remember(scope, searchQuery, group) { SocialActionHandler(searchQuery, scope, errorState, group, resultsState, 0) }
    val onDelete     = remember(scope, searchQuery, group) { SocialActionHandler(searchQuery, scope, errorState, group, resultsState, 1) }
    BlockReviewContent(feedTitle = group?.name ?: "Everyone", posts = resultsState.value, loadError = errorState.value, canPost = canPost, canAddBlock = isGroupMember, onClose = onClose, canBrowse = canBrowse, showCreateGroup = group == null, onOpenRemoteSpace = onSelect, onToggleLike = onToggleLike, onDelete = onDelete, onCreateGroup = onCreate)
}
