/*
 * Renders the search results as a titled section with one row per (first, second) pair. Each row
 * shows second as its label. In the row's trailing slot, the row whose first equals nameQuery
 * shows a small 20dp container. Every other row shows a "Check In" control that runs a
 * CheckInClickAction built from first and the shared states. Those states are shared by all rows,
 * so starting one check-in changes what every row draws.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.PaddedContainer
import com.ralnodor.app.feature.gym.ui.InsetDivider as SectionDivider
import com.ralnodor.app.feature.gym.ui.RowPadding as contentPadding
import com.ralnodor.app.ui.components.primaryButton
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/** List item with the members matching the desk search, each with a check-in action. */
@Composable
internal fun CheckInListContent(
    checkIns: List<Pair<String, String>>,
    colors: AppColors,
    scope: CoroutineScope,
    deskId: String,
    nameQuery: MutableState<String?>,
    selectedName: MutableState<String?>,
    checkInState: MutableState<Any?>,
    visitsState: MutableState<Any?>,
    billingState: MutableState<Any?>,
) {
    GymSection(title = "Check someone in") {
        // The title still appears when the list is empty. The message simply takes the place of
        // the rows.
        if (checkIns.isEmpty()) Text(
            "No member has that name. Check the spelling, or add them as a guest.",
            Modifier.padding(contentPadding),
            color = colors.secondaryTextColor,
            style = TypeScale.bodyLarge,
        )

        // first is the value passed to the action and compared with nameQuery. second is only
        // displayed.
        checkIns.forEachIndexed { cIn, pair ->
            val (first: String, second: String) = pair

            // Dividers go only between rows, so three results draw two dividers.
            if (cIn > 0) SectionDivider()
            // The 48dp minimum height keeps each row at least that tall even with short text.
            Row(
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 48.dp)
                    .padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    second,
                    Modifier.weight(1f),
                    color = colors.primaryTextColor,
                    style = FontStyles.withFontWeight(
                        TypeScale.bodyLarge,
                        FontWeight.SemiBold
                    ),
                )
                // nameQuery holds the member whose check-in is in progress.
                if (nameQuery.value == first) {
                    // While this row's check-in runs, its control is replaced, so the row offers
                    // no second tap.
                    PaddedContainer(Modifier.size(20.dp))
                } else {
                    // The action is rebuilt only when scope, deskId or first changes. The state
                    // holders it keeps come from the composition that created it for those keys.
                    val onCheckIn = remember(scope, deskId, first) {
                        CheckInClickAction(
                            nameQuery,
                            selectedName,
                            checkInState,
                            visitsState,
                            billingState,
                            first,
                            deskId,
                            scope
                        )
                    }
                    // The second argument to primaryButton is true only when no check-in is in
                    // progress anywhere in the list. Once any row sets nameQuery, every other row
                    // passes false.
                    Text(
                        "Check In",
                        Modifier
                            .primaryButton(onCheckIn, nameQuery.value == null)
                            .padding(8.dp),
                        color = colors.paidColor,
                        style = FontStyles.withFontWeight(
                            TypeScale.bodySmall,
                            FontWeight.Medium
                        ),
                    )
                }
            }
        }
    }
}
