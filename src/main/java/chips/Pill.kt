/*
 * Draws a short text as a rounded label on the theme's dim surface, in the secondary text colour.
 */
package chips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.LocalWaiverFormState

/** A small rounded label on the dim surface. */
@Composable
fun Pill(text: String, modifier: Modifier = Modifier) {
    val colors = LocalWaiverFormState.current
    // Clip precedes background so the fill is round; padding follows it so the fill also covers
    // the 10 by 4 dp margin.
    Text(
        text,
        modifier.clip(CircleShape).background(colors.surfaceDim).padding(horizontal = 10.dp, vertical = 4.dp),
        style = app.theme.labelMedium,
        color = colors.textSecondary,
    )
}
