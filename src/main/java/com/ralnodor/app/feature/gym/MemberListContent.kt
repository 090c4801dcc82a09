/*
 * Renders a single-choice list of gym memberships, either as bare rows or wrapped in a section.
 * With mode 0 it draws one RowOption per membership, with a divider between rows, and checks the
 * row whose gym id equals selectedId. With any other mode it hands a mode-0 copy of itself to
 * GymSection as the body. Each row's click action is kept in the composer and rebuilt only when
 * onChange, the membership or picker changes.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.runtime.Composer
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.nav.SendTarget
import icons.PickerIcons
import app.gym.model.GymMembership

// Mode 0 draws the section body; any other mode wraps that body in a GymSection item.
class MemberListContent(
    val members: ArrayList<GymMembership>,
    val selectedId: String,
    val onChange: (SendTarget) -> Unit,
    val picker: SendTarget,
    val mode: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        composer as Composer
        // The body is skipped only when the changed flags masked with 0x11 equal 16 and the
        // composer allows skipping. For example, 0x10 gives 16 and may skip, while 0x11 gives 17
        // and always renders.
        if (((changed as Number).toInt() and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (mode == 0) {
            members.forEachIndexed { index, membership ->
                composer.startReplaceGroup(-941407674)
                if (index > 0) GymUiComponents.SectionDivider(0.0f, composer, 0, 1)
                composer.endReplaceGroup()
                val selected = membership.gym.id == selectedId
                val name = membership.gym.name
                val icon = PickerIcons.rowIcon()
                composer.startReplaceGroup(-435026942)
                // The checks use the non-short-circuit `or`, so every changed call runs and
                // records its value on each composition.
                val invalid = composer.changed(onChange) or composer.changedInstance(membership)
                val invalidAll = invalid or composer.changedInstance(picker)
                var onClick = composer.rememberedValue()
                // Composer.Empty means nothing has been remembered yet, so the first composition
                // always builds and stores an action.
                if (invalidAll || onClick === Composer.Empty) {
                    onClick = RecipientClickAction(onChange, membership, picker, 0)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onClickAction = onClick as () -> Unit
                composer.endReplaceGroup()
                RowOption(selected, name, null, icon, false, onClickAction, composer, 384, 16)
            }
        } else {
            // The body is a copy with the same data and mode 0, so the nested invoke draws the
            // rows instead of wrapping itself in another section.
            GymUiComponents.GymSection(
                null, null, null, null, 0L, null,
                androidx.compose.runtime.internal.f_2.c(
                    2100711131,
                    MemberListContent(members, selectedId, onChange, picker, 0),
                    composer
                ),
                composer, 1572864, 63
            )
        }
    }
}
