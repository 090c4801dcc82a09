/*
 * Renders the notice that blocks deleting a gym as a composable lambda, with kind choosing the
 * part drawn. Kind 0 draws a warning icon beside a member-count message. Any other kind puts that
 * same row inside a gym section with a waiver footer by invoking a fresh kind-0 instance. Both
 * branches skip drawing when the changed flags and the composer allow it.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import icons.deleteBlockedIcon
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/** Content of the section that explains why the gym can't be deleted yet, selected by [kind]. */
class DeleteGymContent(private val memberCount: Int, private val kind: Int, private val s: AppColors) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        val composer = p2
        when (kind) {
            0 -> {
                // The mask 0x11 keeps two bits of the changed flags; when only bit 0x10 remains
                // and the composer is skipping, the group is skipped and the previous output
                // stays.
                if ((p3 and 0x11) == 16 && composer.skipping) { composer.skipToGroupEnd(); return }
                androidx.compose.runtime.drawComposable(composer, p3) {
                Row(
                    modifier = Modifier.padding(GymUiComponents.contentPadding),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(deleteBlockedIcon(), null, modifier = Modifier.size(18.dp), tint = s.warning)
                    // Singular wording is used only for exactly one member; zero and larger counts
                    // take the plural, so 3 gives "Remove your 3 remaining members first."
                    val msg = if (memberCount == 1) "Remove your 1 remaining member first."
                    else "Remove your $memberCount remaining members first."
                    Text(msg, style = FontStyles.withFontWeight(TypeScale.labelLarge, FontWeight.W600), color = s.textPrimary)
                }
                }
            }
            else -> {
                if ((p3 and 0x11) == 16 && composer.skipping) { composer.skipToGroupEnd(); return }
                androidx.compose.runtime.drawComposable(composer, p3) {
                GymUiComponents.GymSection(footer = "If anyone has signed a waiver, the gym can't be deleted at all, since those are signed records.") {
                    // Passes its own memberCount and colors so the inner row matches this section;
                    // with changed flags of 0 the inner skip check cannot fire.
                    DeleteGymContent(memberCount = memberCount, kind = 0, s = s)(this, currentComposer, 0)
                }
                }
            }
        }
    }
}
