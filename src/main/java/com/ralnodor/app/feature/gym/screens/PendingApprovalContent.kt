/*
 * Renders a footed section holding a Join chip, whose click action is a JoinClickAction built from
 * the shared code, pending, error and gym states.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralnodor.app.feature.gym.ui.GymUiComponents.IconChip
import com.ralnodor.app.feature.gym.ui.GymGroup as PlainSection

class PendingApprovalContent(
    private val enabled: Boolean,
    private val contentBuilder: Function3<*, *, *, *>,
    private val code: MutableState<Any?>,
    private val pending: MutableState<Any?>,
    private val actionError: MutableState<Any?>,
    private val gym: MutableState<Any?>
) {
    @Composable
    fun LazyItemScope.Content() {
        PlainSection(
            footer = "Your coach approves new members.",
            content = {
                // The join button only becomes active once the code has six characters.
                val codeComplete = (code.value as String).length == 6
                val onClick = remember(this, contentBuilder) {
                    // Only this scope and contentBuilder key the remember, and the same state
                    // holder objects are passed in each time, so they need no key.
                    JoinClickAction(this, contentBuilder, pending, code, actionError, gym)
                }
                IconChip("Join", enabled, codeComplete, onClick, null, null)
            }
        )
    }
}
