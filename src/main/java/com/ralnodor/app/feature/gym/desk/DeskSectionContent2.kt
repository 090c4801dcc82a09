/*
 * Supplies a gym desk section body as a three-argument function that Compose can call with a
 * composer and change flags. Each constructor fixes a kind tag and fills the same four fields, but
 * the fields mean different things per kind. Kind 0 reads a guest list and a Boolean to build an
 * info card. Kind 1 reads a query string and passes all three states to a single-select search
 * list inside a sheet.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralnodor.app.ComposeLambda
import com.ralnodor.app.feature.gym.ui.GymUiComponents.InfoCard
import com.ralnodor.app.feature.prs.ui.PrsList
import com.ralnodor.app.feature.prs.ui.SelectionHandler
import com.ralnodor.app.feature.prs.ui.sheetModifier
import app.theme.AppColors

class DeskSectionContent2 : Function3<Any?, Composer, Int, Unit> {
    /**
     * Set only by the constructors: 0 for the guest-list card, 1 for the sheet; invoke treats any
     * value other than 0 like 1.
     */
    private val kind: Int
    /**
     * Holds the guest list for kind 0 but the query string for kind 1, and invoke casts it to
     * match, so the fields must be filled by the constructor that fits the kind.
     */
    private val listState: MutableState<*>
    /**
     * For kind 0, a Boolean that picks the title wording; for kind 1, the guest list, which is
     * used only by SelectionHandler.
     */
    private val everyoneState: MutableState<*>
    private val onAction: AppColors
    private val selectedState: MutableState<*>

    /**
     * Guest-list card body, titled with the number of guests shown.
     */
    constructor(
        guests: MutableState<List<GymCheckIn>?>,
        everyone: MutableState<Boolean>,
        onAction: AppColors,
        selected: MutableState<String?>,
    ) {
        this.kind = 0;
        this.listState = guests;
        this.everyoneState = everyone;
        this.onAction = onAction;
        this.selectedState = selected
    }

    /**
     * Sheet body: a search list bound to the query state.
     */
    constructor(
        query: MutableState<String>,
        guests: MutableState<List<GymCheckIn>?>,
        selected: MutableState<String?>,
        onAction: AppColors,
    ) {
        this.kind = 1;
        this.listState = query;
        this.everyoneState = guests;
        this.selectedState = selected;
        this.onAction = onAction
    }

    /**
     * p1 is not read; p2 and p3 are passed on to the content lambda.
     */
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        val content: @Composable () -> Unit = {
            when (this.kind) {
                0 -> {
                    // A null list is allowed and gives the plain title "On the list" with no
                    // count; for example, three guests with the flag set give "Everyone · 3".
                    val guests = listState.value as List<*>?
                    InfoCard(
                        title = if (guests == null) "On the list" else
                            ((if (everyoneState.value as Boolean) "Everyone" else "On the list") + " · " + guests.size),
                        hint = "Tap a guest to sell a drop-in or check them in.",
                        content = GuestListContent2(
                            guests,
                            onAction,
                            selectedState,
                            0
                        ),
                    )
                }

                else -> {
                    Box(sheetModifier()) {
                        PrsList(
                            listState.value as String,
                            emptyList(),
                            emptyList(),
                            remember {
                                // remember keeps the first SelectionHandler across recompositions,
                                // so it keeps the state objects it got when first composed.
                                SelectionHandler(
                                    everyoneState,
                                    listState,
                                    selectedState,
                                    3
                                )
                            },
                            null,
                            mobile = false,
                            single = true,
                            hideTabs = true,
                            body = ComposeLambda(
                                15,
                                selectedState,
                                onAction
                            )
                        )
                    }
                }
            }
        }
        // A composable lambda takes the caller's composer and change flags as trailing arguments.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p2, p3)
    }
}
