package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.theme.AppColors
import com.ralnodor.app.Routes
import com.ralnodor.app.feature.gym.GymRepository
import com.ralnodor.app.feature.gym.ui.RowPadding
import com.ralnodor.app.ui.components.pressable
import errors.isCancellation
import errors.userMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import theme.Type

/*
 * The desk's guest list as the gym screen's list content ([DeskLambda] kind 0): its load and its
 * items. The states are the list's: the guests, the error message, the show-all switch, the
 * search text and the guest whose actions are open.
 */

/**
 * Loads the guests of gym [gymId], all of them while [showAll] holds true, into [guests] and clears
 * [error]; a failure keeps the shown guests and puts its message in [error]. The Continuation is
 * the compiled coroutine's, null here.
 */
class `DeskScreensKt$GuestsScreen$4$1$1`(
    private val gymId: String,
    private val guests: MutableState<*>,
    private val error: MutableState<*>,
    private val showAll: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        try {
            (guests as MutableState<Any?>).value = GymRepository.desk.listGuests(gymId, showAll.value as Boolean)
            (error as MutableState<Any?>).value = ""
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val cause = e.cause
            if (cause != null && cause !== e && isCancellation(cause)) throw e
            (error as MutableState<Any?>).value = (e as? DeskFailure)?.message ?: e.userMessage
        }
    }
}

/**
 * The guest list's items: the show-all switch, the search field, the error, one row per guest
 * whose name holds the search text (a tap opens that guest's actions in [openFor]), and Add guest.
 */
class GuestsActionLambda(
    private val query: MutableState<*>,
    private val showAll: MutableState<*>,
    private val error: MutableState<*>,
    private val guests: MutableState<*>,
    private val openFor: MutableState<*>,
    private val nav: NavHostController,
    private val gymId: String,
    private val colors: AppColors,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?) {
        val list = scope as LazyListScope
        list.item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Show all guests", style = Type.body, color = colors.textPrimary, modifier = Modifier.weight(1f))
                Switch(checked = showAll.value as Boolean, onCheckedChange = { (showAll as MutableState<Any?>).value = it })
            }
        }
        list.item {
            OutlinedTextField(
                query.value as String,
                { (query as MutableState<Any?>).value = it },
                label = { Text("Search") },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        val message = error.value as String
        if (message.isNotBlank()) {
            list.item { Text(message, style = Type.body, color = colors.error) }
        }
        val shown = guests.value as List<Guest>?
        if (shown == null) {
            list.item { CircularProgressIndicator() }
        } else {
            val text = (query.value as String).trim()
            for (guest in shown.filter { it.name.contains(text, ignoreCase = true) }) {
                list.item(key = guest.id) {
                    Text(
                        guest.name,
                        style = Type.body,
                        color = colors.textPrimary,
                        modifier = Modifier
                            .fillMaxWidth()
                            .pressable(onClick = { (openFor as MutableState<Any?>).value = guest })
                            .padding(RowPadding),
                    )
                }
            }
        }
        list.item {
            TextButton(onClick = { nav.navigate(Routes.addGuest(gymId)) }) { Text("Add guest") }
        }
    }
}
