/*
 * Draws the open-collections part of the gym screen in one of two modes chosen by kind. Kind 1
 * builds a kind 0 instance with the same data and hands it to GymUiComponents.GymSection as its
 * content. The section title ends in the number of open entries, and kind 0 then emits the rows.
 * Each open row gets a click action that is remembered per item and rebuilt only when the
 * navController instance, gymId or item changes, so rows keep the same action object across
 * recompositions.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import java.text.NumberFormat
import java.util.Locale
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Kind 0 draws the rows of the open collections inside a GymSection,
 * kind 1 draws the "Who owes money" section as a lazy list item.
 */
class GymSectionContent(
    val collections: GymCollections,
    val colors: AppColors,
    val navController: NavHostController,
    val gymId: String,
    val kind: Int,
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Kind 0 is skipped only when the masked bits equal 16 and the composer is
                // skipping; for example, 0x11 masks to 17 and always draws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                drawComposable(composer, changed) {
                composer.startReplaceableGroup(-1892684776)
                // The loop below runs over this same empty list, so an empty list renders only
                // this message and no rows.
                if (collections.open.isEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(1.0f).padding(GymUiComponents.contentPadding),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = androidx.compose.ui.Alignment.Start,
                    ) {
                        Text(
                            "Nobody owes anything",
                            color = colors.textPrimary,
                            style = FontStyles.withWeight(TypeScale.title, androidx.compose.ui.text.font.FontWeight.W600),
                        )
                        Text(
                            "Payments that fail and money members still owe show up here.",
                            color = colors.textSecondary,
                            style = TypeScale.body,
                        )
                    }
                }
                // The group closes whether or not the message was drawn, so the group structure
                // stays the same in both cases.
                composer.endReplaceableGroup()
                collections.open.forEachIndexed { index, item ->
                    composer.startReplaceableGroup(-1892668146)
                    // A divider goes before every row but the first, so n rows get n−1 dividers;
                    // three open items give two dividers.
                    if (index > 0) {
                        GymUiComponents.SectionDivider()
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-419703674)
                    // item is compared by instance, so a new but equal item object still rebuilds
                    // its action.
                    val changedInvalidate = composer.changedInstance(navController) or
                            composer.changed(gymId) or
                            composer.changedInstance(item)
                    var rememberedValue = composer.rememberedValue()
                    if (changedInvalidate || rememberedValue === Composer.Empty) {
                        rememberedValue = NavigateToCollectionAction(
                            navController,
                            gymId,
                            item,
                            0
                        )
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val action = rememberedValue as () -> Unit
                    composer.endReplaceableGroup()
                    // Each row receives the whole collections object as well as its own item and
                    // remembered action.
                    CollectionItemRow(item, collections, action)
                }
                }
            }
            else -> {
                // Kind 1 makes its own skip check before it builds the nested kind 0 content.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                drawComposable(composer, changed) {
                val openCount = collections.open.size
                val openSection = GymSectionContent(collections, colors, navController, gymId, 0)
                // The count is formatted with the default locale's integer grouping; 1200 open
                // entries under a US English locale give "Who owes money · 1,200".
                GymUiComponents.GymSection(
                    title = "Who owes money \u00b7 " +
                            NumberFormat.getIntegerInstance(Locale.getDefault()).format(openCount),
                    content = { openSection(this, currentComposer, 0) },
                )
                }
            }
        }
    }
}
