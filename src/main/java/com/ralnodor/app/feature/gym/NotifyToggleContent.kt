/*
 * Renders the "Notify them" checkbox, bound to picker.notify, inside a section with an explanatory
 * footer. Mode 0 draws only the checkbox. Any other mode places a mode-0 copy inside GymSection
 * together with the footer text. The checkbox's change handler is a CalendarCallback built from 7,
 * onToggle and picker. It is remembered until onToggle or picker changes.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.runtime.Composer
import com.ralnodor.app.feature.calendar.CalendarCallback
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.nav.SendTarget

// Mode 0 draws the section body; any other mode wraps that body in a GymSection item.
class NotifyToggleContent(
    val picker: SendTarget,
    val onToggle: (SendTarget) -> Unit,
    val mode: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        composer as Composer
        // The body is skipped only when the changed flags masked with 0x11 equal 16 and the
        // composer allows skipping.
        if (((changed as Number).toInt() and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (mode == 0) {
            val notify = picker.notify
            composer.startReplaceGroup(-941280245)
            val invalid = composer.changed(onToggle) or composer.changedInstance(picker)
            var onCheckedChange = composer.rememberedValue()
            // The handler captures the picker passed here, so it is rebuilt whenever picker
            // changes; otherwise it would still hold the previous picker.
            if (invalid || onCheckedChange === Composer.Empty) {
                onCheckedChange = CalendarCallback(
7,
onToggle,
picker
)
                composer.updateRememberedValue(onCheckedChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onCheckedChangeAction = onCheckedChange as (Boolean) -> Unit
            composer.endReplaceGroup()
            GymUiComponents.CheckboxRow(
"Notify them",
notify, onCheckedChangeAction, false, composer, 6, 8
)
        } else {
            // The footer text goes in GymSection's third argument, and no title is given.
            GymUiComponents.GymSection(
                null, null,
"Notifies everyone who has notifications on. Turn it off if you're programming several days at once.",
                null, 0L, null,
                androidx.compose.runtime.internal.f_2.c(
                    -1526874275,
                    NotifyToggleContent(picker, onToggle, 0),
                    composer
                ),
                composer, 1573248, 59
            )
        }
    }
}
