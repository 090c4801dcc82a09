/*
 * Loads a gym group chat once the viewer has joined, then keeps it current. It ensures
 * GroupsStore, fetches the history into messages, marks the chat read and refreshes SocialStore.
 * Only after that first load succeeds does it pass the same shared state to groupChatCatchUpLoop,
 * which runs while the lifecycle is RESUMED.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.JsonSupport
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.ChatMessage as SocialMessage
import com.ralnodor.app.feature.social.data.SocialSpace
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.SupabaseQueries
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Locale

internal suspend fun loadGroupChat(
    context: GymContext,
    joined: Boolean?,
    space: SocialSpace?,
    groupKey: String,
    lifecycle: Lifecycle,
    messages: MutableState<List<SocialMessage>?>,
    failed: MutableState<Boolean>,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
) {
    GroupsStore.ensure(context)
    // Null counts as not joined, so nothing is fetched until membership is known to be true.
    if (joined != true) {
        // With no space known yet, SocialStore is refreshed before this load gives up.
        if (space == null) {
            SocialStore.refresh()
        }
        return
    }

    try {
        messages.value = LiveSocialBackend.chat(context.gymId, groupKey, null)
        failed.value = false
        // Marking the chat as read is best effort; a failure here is ignored.
        runCatching {
            SupabaseQueries.rpc(
                "mark_group_chat_read",
                buildJsonObject {
                    // Locale.ROOT keeps the lowercased gym id independent of the device language.
                    put("p_gym", context.gymId.lowercase(Locale.ROOT))
                    JsonSupport.putNullable(this, "p_group", LiveSocialBackend.lowerOrNull(groupKey))
                },
            )
        }
        SocialStore.refresh()
    } catch (e: Throwable) {
        // A list already shown stays visible, and the error flag is set only when nothing has
        // loaded. In both cases the catch-up loop is not started.
        if (messages.value == null) failed.value = true
        return
    }

    // This call suspends until the lifecycle is destroyed. It starts the loop on each resume and
    // cancels it whenever the screen leaves RESUMED.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        groupChatCatchUpLoop(
            messages,
            context,
            groupKey,
            atBottom,
            scope,
            lastActivity,
            listState,
            unseen,
        )
    }
}
