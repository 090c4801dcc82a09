/*
 * Renders the collections body in a column. Users who are not staff see a centred notice, while
 * staff get a GymList fed by a refresh action and lazy list content, each created once and then
 * remembered by the composer. The refresh object is rebuilt only when isStaff or gymId changes,
 * and the list content only when colors, navController, gymId or closedState change. Both receive
 * the same collectionsState and errorState instances.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

class CollectionsScreenContent(
    val isStaff: Boolean,
    val colors: AppColors,
    val gymId: String,
    val navController: NavHostController,
    val closedState: MutableState<*>,
    val collectionsState: MutableState<GymCollections?>,
    val errorState: MutableState<String>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The body is skipped only when the masked bits equal 16 and the composer is skipping:
        // changed 0x10 masks to 16 and may skip, while 0x11 masks to 17 and always runs.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        drawComposable(composer, changed) {
        composer.startReplaceableGroup(986524898)
        if (!isStaff) {
            Text(
                "Collections is for the gym\u2019s staff",
                modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 32.dp, vertical = 48.dp),
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                style = FontStyles.withWeight(TypeScale.title, androidx.compose.ui.text.font.FontWeight.W600),
            )
            composer.endReplaceableGroup()
        } else {
            // Each branch closes the group opened above exactly once; on this path it closes
            // before the staff path opens its own remember groups.
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(986536097)
            // Unlike ||, or evaluates both calls, so each key is checked and recorded even when
            // the first already reports a change.
            val refreshInvalid = composer.changed(isStaff) or composer.changed(gymId)
            var refresh = composer.rememberedValue()
            if (refreshInvalid || refresh === Composer.Empty) {
                refresh = CollectionsScreenSearch(isStaff, gymId, collectionsState, errorState)
                composer.updateRememberedValue(refresh)
            }
            val onRefresh = refresh as suspend () -> Unit
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(986539408)
            val contentInvalid = composer.changed(colors) or
                    // navController is compared by instance rather than by equality, so any new
                    // controller object rebuilds the list content.
                    composer.changedInstance(navController) or
                    composer.changed(gymId) or
                    composer.changed(closedState)
            var listContent = composer.rememberedValue()
            if (contentInvalid || listContent === Composer.Empty) {
                listContent = GymListContent2(errorState, colors, collectionsState, navController, gymId, closedState)
                composer.updateRememberedValue(listContent)
            }
            val content = listContent as LazyListScope.() -> Unit
            composer.endReplaceableGroup()
            GymUiComponents.GymList(onRefresh = onRefresh, content = content)
        }
        }
    }
}
