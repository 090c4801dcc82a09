/*
 * Renders a performance session's menu in Compose: case 0 emits the menu items themselves, and any
 * other case emits an add icon button that anchors a dropdown. The dropdown builds a fresh
 * instance with case 0, so the button and the items read and write the same menuExpanded and
 * pendingPlan states. The button opens the menu, and choosing an item or dismissing closes it. The
 * plan item also raises pendingPlan for whoever holds that state.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.ui.components.AppComponents
import icons.AppIcons
import app.theme.AppColors

/**
 * Both MutableState fields come from the caller and are shared with it; this class only writes
 * them and reads menuExpanded.
 */
class SessionMenuContent(
    val caseIndex: Int,
    val session: PerformanceSession,
    val host: AppColors,
    val menuExpanded: MutableState<Boolean>,
    val pendingPlan: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        when (caseIndex) {
            // The session-name row only closes the menu, so it acts as a header.
            0 -> {
                DropdownMenuItem(
                    text = {
                        Text(
                            session.name, style = MaterialTheme.typography.titleSmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    },
                    onClick = { menuExpanded.value = false },
                    leadingIcon = { Icon(Icons.Default.Info, contentDescription = null) }
                )
                // The menu is closed before pendingPlan is set, so it is already dismissed when
                // the flag changes.
                DropdownMenuItem(
                    text = {
                        Text(host.resources.sessionMenuPlan, style = MaterialTheme.typography.bodySmall)
                    },
                    onClick = {
                        menuExpanded.value = false
                        pendingPlan.value = true
                    },
                    leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) }
                )
            }

            else -> {
                Box {
                    AppComponents.IconButton(AppIcons.add(), "Add", { menuExpanded.value = true })
                    // Visibility follows menuExpanded, so the menu recomposes whenever the button
                    // or an item flips that state.
                    DropdownMenu(
                        expanded = menuExpanded.value,
                        onDismissRequest = { menuExpanded.value = false },
                        containerColor = host.card
                    ) {
                        // Re-entering with case 0 reuses the same session, colours and states, so
                        // the items match the inline case exactly.
                        SessionMenuContent(0, session, host, menuExpanded, pendingPlan).Content()
                    }
                }
            }
        }
    }
}
