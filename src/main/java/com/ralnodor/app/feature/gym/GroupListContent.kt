/*
 * Renders the groups a picker can choose from, as several selectable rows inside a "Groups"
 * section. In mode 0 it first draws a status part. That is an error with a retry when the list is
 * empty and dataSource.groupsLoadFailed is set, a hint when the list is only empty, and nothing
 * when groups exist. It then draws every group as a RowOption, checked when picker.groups holds
 * the group's id. Each row's subtitle uses the size of the group's member id list from dataSource.
 * Click actions are remembered per row and rebuilt when onChange, picker or the group changes.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.screens.ErrorWithRetry
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.nav.SendTarget
import icons.PickerIcons
import app.theme.ColorSchemes
import app.theme.TypeScale

// Mode 0 draws the section body; any other mode wraps that body in a "Groups" GymSection item.
class GroupListContent(
    val groups: List<GymGroup>,
    val dataSource: GymState,
    val picker: SendTarget,
    val onChange: (SendTarget) -> Unit,
    val mode: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        composer as Composer
        // The body is skipped only when the changed flags masked with 0x11 equal 16 and the
        // composer allows skipping.
        if (((changed as Number).toInt() and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (mode == 0) {
            val empty = groups.isEmpty()
// A failed load shows an error with a retry instead of the empty-list text.
            if (empty && dataSource.groupsLoadFailed) {
                var retry = com.stripe.bbpos.bbdevice.v.i(composer, 882556576, -941358494)
                // The retry handler is created once, on the first composition, and reused
                // afterwards because nothing it depends on is checked.
                if (retry === Composer.Empty) {
                    retry = `GymWorkoutSenderKt$recipientPickerItems$3$1$1$1`(null)
                    composer.updateRememberedValue(retry)
                }
                val onRetry = retry as Function1<*, *>
                composer.endReplaceGroup()
                ErrorWithRetry("Couldn't load your groups.", onRetry, composer, 6)
                composer.endReplaceGroup()
            } else if (groups.isEmpty()) {
                // The hint text gets its own keyed group, separate from the error branch and the
                // populated branch, so a change of state swaps whole groups.
                composer.startReplaceGroup(882739786)
                androidx.compose.material3.O0_2.b(
                    "No groups yet. Make one under Members / Groups.",
                    androidx.compose.foundation.layout.c_2.s(Modifier, GymUiComponents.SectionPadding),
                    composer.consume(ColorSchemes.LocalAppColors).mutedFg, 0L,
                    null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0,
                    null, TypeScale.labelLarge, composer, 54, 0,
                    65528
                )
                composer.endReplaceGroup()
            } else {
                // This empty group gives the populated case its own group too, keeping the three
                // status branches in step.
                composer.startReplaceGroup(882940635)
                composer.endReplaceGroup()
            }
            // The rows are drawn after whichever status branch ran; with an empty list this loop
            // draws nothing.
            groups.forEachIndexed { index, group ->
                composer.startReplaceGroup(-941346618)
                if (index > 0) GymUiComponents.SectionDivider(0.0f, composer, 0, 1)
                composer.endReplaceGroup()
                // Selection is tested by the group's id in picker.groups, so any number of groups
                // can be checked at once.
                val selected = picker.groups.contains(group.id)
                val name = group.name
                // The subtitle is built from the number of ids that dataSource.getGroupMemberIds
                // returns for this group, together with the text " members".
                val memberCount = CalendarUtils.concatIntString(
                    dataSource.getGroupMembers(group.id).size,
                    " members"
                )
                val icon = PickerIcons.rowIcon()
                composer.startReplaceGroup(-434964956)
                // The non-short-circuit `or` keeps every changed call running, so each recorded
                // value stays current.
                val invalid = composer.changed(onChange) or composer.changedInstance(picker) or composer.changed(group)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = RecipientClickAction(onChange, picker, group)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onClickAction = onClick as () -> Unit
                composer.endReplaceGroup()
                RowOption(selected, name, memberCount, icon, false, onClickAction, composer, 0, 16)
            }
        } else {
            // The section gets the title "Groups" and a mode-0 copy of this content as its body.
            GymUiComponents.GymSection(
                null, "Groups", null, null, 0L, null,
                androidx.compose.runtime.internal.f_2.c(
                    286918428,
                    GroupListContent(groups, dataSource, picker, onChange, 0),
                    composer
                ),
                composer, 1572912, 61
            )
        }
    }
}
