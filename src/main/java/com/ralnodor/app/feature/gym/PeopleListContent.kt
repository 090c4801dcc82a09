/*
 * Renders roster members as picker rows inside a "People" section. When there are none it shows an
 * empty message that depends on the query. A row is checked if the person is picked directly
 * through picker.members, or reached through any group in picker.groups, with the group members
 * looked up in dataSource. Rows reached through a group are labelled and disabled, so only direct
 * picks can be toggled here. Each row's click action is remembered and rebuilt when onChange,
 * picker, the direct flag or the person changes.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.nav.SendTarget
import app.gym.model.GymRosterEntry
import app.theme.ColorSchemes
import app.theme.TypeScale
import util.SyncScreenKt

// Mode 0 draws the section body; any other mode wraps that body in a "People" GymSection item.
class PeopleListContent(
    val people: List<GymRosterEntry>,
    val query: String,
    val picker: SendTarget,
    val onChange: (SendTarget) -> Unit,
    val dataSource: GymState,
    val mode: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        composer as Composer
        // The body is skipped only when the changed flags masked with 0x11 equal 16 and the
        // composer allows skipping.
        if (((changed as Number).toInt() and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (mode == 0) {
            // This group is always opened and closed, even when the list is non-empty, so the
            // group layout stays fixed.
            composer.startReplaceGroup(-941328785)
            if (people.isEmpty()) {
                // An empty query gives the generic message. Otherwise the query is passed between
                // curly quotes, for example sam becomes part of Nobody matches “sam”.
                val empty = if (query.length == 0) "No approved members yet." else SyncScreenKt.concat("Nobody matches \u201c", query, "\u201d.")
                androidx.compose.material3.O0_2.b(
                    empty,
                    androidx.compose.foundation.layout.c_2.s(Modifier, GymUiComponents.SectionPadding),
                    composer.consume(ColorSchemes.LocalAppColors).mutedFg, 0L,
                    null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    TypeScale.labelLarge, composer, 48, 0, 65528
                )
            }
            composer.endReplaceGroup()
            people.forEachIndexed { index, person ->
                composer.startReplaceGroup(-941317818)
                if (index > 0) GymUiComponents.SectionDivider(0.0f, composer, 0, 1)
                composer.endReplaceGroup()
// A person counts as selected when picked directly or through a selected
// group; rows included through a group are shown checked but disabled.
                val viaGroup = (picker.groups as Iterable<String>).any {
                    // A group matches only if its id list holds the userId in lower case, so an id
                    // stored with capitals would not match here.
                    dataSource.getGroupMembers(it).contains(person.userId.lowercase())
                }
                val direct = (picker.members as Iterable<String>).any { it == person.userId }
                val selected = direct || viaGroup
                val name = person.displayName
                // Only rows included through a group get a subtitle; direct picks show none.
                val subtitle = if (viaGroup) "Included via a group"
else null
                val icon = app.icons.c_2.h()
                // A disabled row cannot be toggled, so removing a person who was included through
                // a group means changing the group's selection.
                val enabled = !viaGroup
                composer.startReplaceGroup(-434927784)
                // The action captures direct, so a change in that flag must also rebuild it.
                val invalid = composer.changed(onChange) or composer.changedInstance(picker) or
                    composer.changed(direct) or composer.changed(person)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = PersonClickAction(onChange, picker, direct, person)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onClickAction = onClick as () -> Unit
                composer.endReplaceGroup()
                RowOption(selected, name, subtitle, icon, enabled, onClickAction, composer, 0, 0)
            }
        } else {
            // The section gets the title "People" and a mode-0 copy of this content as its body.
            GymUiComponents.GymSection(
                null, "People", null, null, 0L, null,
                androidx.compose.runtime.internal.f_2.c(
                    -343968859,
                    PeopleListContent(people, query, picker, onChange, dataSource, 0),
                    composer
                ),
                composer, 1572912, 61
            )
        }
    }
}
