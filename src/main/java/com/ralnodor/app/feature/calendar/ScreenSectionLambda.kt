/*
 * Renders one of several small Compose pieces, chosen by an integer kind and built from one text
 * value and theme colors. Kinds 0 and 5 decorate an input field: the receiver must be the field's
 * inner content, drawn over a muted placeholder that shows only while text is empty. Kinds 1, 2
 * and 3 show fixed messages built around text. Kind 4, kind 7 and any other kind each wrap a new
 * instance of kind 3, 6 or 8 in GymSection, FormRow or PrsComposables.formRow, and pass that
 * container's scope as the receiver.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.program.ui.FormRow
import com.ralnodor.app.feature.prs.ui.PrsComposables
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.currentComposer
import app.theme.AppColors
import app.theme.TypeScale
import theme.withWeight

class ScreenSectionLambda(private val kind: Int, private val text: String, private val colors: AppColors) {

    @Composable
    operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                // Search field decoration: placeholder while the query is empty
                val inner = receiver as (@Composable () -> Unit)
                Box(Modifier, contentAlignment = Alignment.TopStart) {
                    // The placeholder is added before inner(), so the Box draws the field content
                    // on top of it.
                    if (text.isEmpty()) {
                        Text("Search workouts...", color = colors.muted, maxLines = 1, style = TypeScale.bodyLarge)
                    }
                    inner()
                }
            }
            1 -> {
                // The text value is inserted between curly quotes.
                Text("Copy “${text}” to another date. Editing one won't change the other.", color = colors.muted, style = TypeScale.labelLarge)
            }
            2 -> {
                Text("Copy “${text}” to future dates. Editing one won't change the others.", color = colors.muted, style = TypeScale.labelLarge)
            }
            3 -> {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("Check your email", color = colors.heading, style = withWeight(TypeScale.displayMedium, FontWeight.W700))
                    Text("We sent a link to ${text}. Open it, then sign in here.", color = colors.muted, style = TypeScale.labelLarge)
                }
            }
            4 -> {
                // The GymSection scope passed as the receiver is ignored, because kind 3 never
                // reads it.
                GymSection { ScreenSectionLambda(3, text, colors)(this) }
            }
            5 -> {
                // Numeric field decoration: "0" placeholder while the value is empty
                val inner = receiver as (@Composable () -> Unit)
                // CenterEnd places the "0" at the end edge, not at the top start as the search
                // placeholder does.
                Box(Modifier, contentAlignment = Alignment.CenterEnd) {
                    if (text.isEmpty()) {
                        Text("0", color = colors.muted, style = TypeScale.bodyLarge)
                    }
                    inner()
                }
            }
            6 -> {
                Text(text, color = colors.primary, style = TypeScale.labelLarge)
            }
            7 -> {
                // Kind 6 renders text in the primary color inside the FormRow.
                FormRow { ScreenSectionLambda(6, text, colors)(this) }
            }
            8 -> {
                // Kind 8 renders the same as kind 6 and is the content that the else branch wraps.
                Text(text, color = colors.primary, style = TypeScale.labelLarge)
            }
            else -> {
                // Any kind outside 0–8, negative numbers included, falls through to here.
                val row: @Composable RowScope.() -> Unit = { ScreenSectionLambda(8, text, colors)(this) }
                // Passes null, null and false with the row content, and forwards the current
                // composer along with 0 and 7 unchanged.
                PrsComposables.formRow(null, null, false, row, currentComposer, 0, 7)
            }
        }
    }
}
