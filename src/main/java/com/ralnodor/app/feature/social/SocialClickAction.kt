package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.social.data.SocialStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

/**
 * Generic click/callback helper for the social feature.
 *
 * @param owner A [CoroutineScope], a [NavHostController] or a callback, depending on [kind].
 * @param value An int state, a group ID or a [NavHostController], depending on [kind].
 * @param state A [LazyListState] or a [MutableState], depending on [kind].
 * @param kind A discriminator representing the action type.
 */
class SocialClickAction(val owner: Any?, val value: Any?, val state: Any?, val kind: Int) : Function0<Unit> {
    /**
     * owner, value and state are cast according to kind; a mismatched combination throws
     * ClassCastException.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val unreadState = value as MutableIntState
                // The unread count is reset before the scroll starts, so it is cleared even if the
                // scroll coroutine is cancelled.
                unreadState.intValue = 0
                val listState = state as LazyListState
                (owner as CoroutineScope).launch {
                    listState.animateScrollToItem(0)
                }
            }
            1 -> {
                val pendingState = state as MutableState<Any?>
                // Pending state is cleared before navigating away.
                pendingState.value = null
                val updater = SocialStore.countFlow
                // Atomically increment the counter
                while (true) {
                    // On a lost compareAndSet the value is re-read and the increment retried, so
                    // concurrent increments are not dropped.
                    val oldValue = updater.value
                    val newValue = oldValue + 1
                    val success = updater.compareAndSet(oldValue, newValue)
                    if (success) break
                }
                val route = GroupChatRoute(value as String)
                (owner as NavHostController).navigate(route)
            }
            else -> {
                // The flag is lowered before the callback runs.
                setFlag(state as MutableState<Boolean>, false)
                val callback = owner as Function1<NavHostController, Unit>
                val navC = value as NavHostController
                callback.invoke(navC)
            }
        }
    }
}
