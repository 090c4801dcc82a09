/*
 * Draws one of three front-desk sections, picked by which public constructor built the object: a
 * refreshable receipt list, a section of receipt rows, or a list of guests currently checked in
 * with a tick on the selected one and an "Add guest" action. The constructors differ only in
 * parameter order, and each fixes a mode that invoke later switches on. Every mode reads the
 * shared items and selection states, so a change to either recomposes the section.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.billing.GymNavigationAction
import com.ralnodor.app.feature.gym.ui.GymDivider
import com.ralnodor.app.feature.gym.ui.GymList
import com.ralnodor.app.feature.gym.ui.GymRowPadding
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.ui.components.gymClickable
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Mode is 0, 1 or 2. Any other value falls through to the guest list, the same as 2.
 */
class GymDeskSectionLambda private constructor(
    private val mode: Int,
    private val deskId: String,
    private val colors: AppColors,
    private val navController: NavController,
    private val items: MutableState<out List<Any?>>,
    private val selection: MutableState<out Any?>,
) {
    constructor(
        items: MutableState<out List<Any?>>,
        colors: AppColors,
        selection: MutableState<out Any?>,
        navController: NavController,
        deskId: String,
    ) : this(1, deskId, colors, navController, items, selection)

    constructor(
        deskId: String,
        colors: AppColors,
        navController: NavController,
        items: MutableState<out List<Any?>>,
        selection: MutableState<out Any?>,
    ) : this(0, deskId, colors, navController, items, selection)

    constructor(
        colors: AppColors,
        navController: NavController,
        deskId: String,
        items: MutableState<out List<Any?>>,
        selection: MutableState<out Any?>,
    ) : this(2, deskId, colors, navController, items, selection)

    @Composable
    operator fun invoke(scope: Any) {
        // The scope argument is not read in any branch.
        when (mode) {
            0 -> {
                // Keyed only on deskId, so a new items or selection state with the same deskId
                // keeps the earlier refresh object.
                val refresh = remember(deskId) { MyReceiptsRefresh(deskId, items, selection) }
                val listContent = remember(colors, navController, deskId) {
                    ReceiptListContent(0, selection, items, navController, deskId, colors)
                }
                GymList(onRefresh = refresh, content = listContent)
            }
            1 -> {
                // Reading items.value here subscribes this composable, so a new receipt list
                // recomposes the section.
                val receipts = items.value
                GymSection(subtitle = "Tap a receipt from the front desk to see or print it.") {
                    ReceiptRowsContent(receipts, colors, selection, navController, deskId)(this)
                }
            }
            else -> {
                // In this mode items must hold only Guest values, or the cast throws. Guests whose
                // current flag is false are dropped before any row is drawn.
                val currentGuests = items.value.filter { (it as Guest).current }
                currentGuests.forEachIndexed { index, item ->
                    val guest = item as Guest
                    // A divider goes between rows only, never above the first one.
                    if (index > 0) {
                        GymDivider()
                    }
                    // The selection is a Pair of guest id and display name, or null. A row is
                    // ticked when the pair's first value equals this guest's id.
                    val selected = (selection.value as Pair<*, *>?)?.first == guest.id
                    val onClick = remember(selection, guest) { GuestRowClick(guest, selection, 1) }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .gymClickable(onClick)
                            .padding(GymRowPadding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                guest.name,
                                color = colors.textPrimary,
                                style = FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.Bold),
                            )
                            Text(
                                ReceiptFormat.guestSummary(guest),
                                color = colors.textSecondary,
                                style = TypeScale.labelLarge,
                            )
                        }
                        if (selected) {
                            Text(
                                "\u2713",
                                color = colors.accent,
                                style = TypeScale.titleMedium,
                            )
                        }
                    }
                }
                // A selection that matches none of the current guests is shown on its own row.
                val shown = selection.value as Pair<*, *>?
                val pendingGuest = if (shown != null && currentGuests.none { (it as Guest).id == shown.first }) shown else null
                // Example: guests A and C are current, B is not, and the selection is B's pair.
                // The rows read A, divider, C, divider, then B's name on its own line, so a choice
                // that is not current stays visible.
                if (pendingGuest != null) {
                    if (currentGuests.isNotEmpty()) {
                        GymDivider()
                    }
                    Text(
                        pendingGuest.second as String,
                        modifier = Modifier.padding(GymRowPadding),
                        color = colors.textPrimary,
                        style = FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.Bold),
                    )
                }
                // Any non-null selection ends in a divider before "Add guest". When there are no
                // guest rows and nothing is selected, "Add guest" stands alone.
                if (currentGuests.isNotEmpty() || selection.value != null) {
                    GymDivider()
                }
                val onAddGuest = remember(navController, deskId) { GymNavigationAction(3, navController, deskId) }
                Text(
                    "Add guest",
                    modifier = Modifier
                        .fillMaxWidth()
                        .gymClickable(onAddGuest)
                        .padding(GymRowPadding),
                    color = colors.accent,
                    style = FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.Bold),
                )
            }
        }
    }
}
