/*
 * Draws note content for a class, chosen by kind. It either draws one status chip per string in a
 * list, or a padded label explaining how attendance is recorded. Drawing is skipped when the
 * composer check below says nothing needs redrawing.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.*
import androidx.compose.runtime.m_2
import kotlin.jvm.functions.Function3

// kind 0 draws status chips from a list of strings, any other kind draws the roster note
class ClassNoteContent(
    private val value: Any?,
    private val kind: Int,
) : Function3<Any, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(
        item: Any,
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        // Drawing is skipped only when changed masked with 0x11 is exactly 0x10 and D() returns
        // true. Every other case falls through to draw.
        if (changed and 0x11 == 0x10 && (composer as m_2).D()) {
            (composer as m_2).Q()
            return
        }
        // Any kind other than 0 requires value to be a ClassRoster, and its checkInOn flag picks
        // which of the two texts is shown.
        when (kind) {
            // Kind 0 requires value to be a List<String>, and chips appear in list order.
            0 -> for (status in value as List<String>) {
                ScheduleScreens.statusChip(
                    status,
                    if (status == "Not paid") {
                        ChipKind.Quiet
                    } else if (status == "No-show") {
                        ChipKind.Bad
                    } else {
                        ChipKind.Strong
                    },
                    composer,
                    0,
                )
            }

            else -> ScheduleScreens.paddedLabel(
                0,
                2,
                composer,
                null,
                if ((value as ClassRoster).checkInOn) {
                    "When a member checks in, their booking is marked attended. If they don’t check in, it becomes a no-show 30 minutes after the class ends."
                } else {
                    "Mark who came. If the gym turns on check-in, this is done for you."
                },
            )
        }
    }
}
