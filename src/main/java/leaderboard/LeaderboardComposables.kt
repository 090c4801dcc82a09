/*
 * Draws a radio list of leaderboard choices followed by a score-sharing switch, and also offers an
 * entry that takes the composer and change bits by hand and only wraps the composable. The
 * composable keeps no state of its own: every control reports its new value through onChoice or
 * onShareScores. The caller must pass that value back in as choice or shareScores, or the controls
 * will not change.
 */
package leaderboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.model.LeaderboardChoice
import com.ralnodor.app.ui.components.GymSwitch
import theme.LocalWodPalette

/** The leaderboard and score-sharing choices a member makes when joining a gym. */
object LeaderboardComposables {
    /**
     * One row per [LeaderboardChoice] (its title and detail, the picked one marked), then the
     * score-sharing switch. Each control hands its new value to its own callback.
     */
    @Composable
    fun LeaderboardOptions(
        choice: LeaderboardChoice,
        onChoice: (Any?) -> Unit,
        shareScores: Boolean,
        onShareScores: (Any?) -> Unit,
    ) {
        // Read once per composition, and it colours both the titles and the details, so a change
        // of theme redraws them.
        val palette = LocalWodPalette.current
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // entries comes in declaration order, so adding an entry to LeaderboardChoice adds a
            // row here with no change to this code.
            LeaderboardChoice.entries.forEach { option ->
                Row(
                    Modifier.fillMaxWidth().clickable { onChoice(option) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With onClick null the radio button is not clickable by itself; the row's
                    // clickable handles the tap, which makes the whole row the touch target and
                    // keeps one tap from firing twice.
                    RadioButton(selected = option == choice, onClick = null)
                    Column(Modifier.weight(1f)) {
                        Text(option.title, color = palette.textPrimary)
                        Text(option.detail, color = palette.textSecondary)
                    }
                }
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("Share my workout scores", color = palette.textPrimary, modifier = Modifier.weight(1f))
                // The switch shows shareScores rather than its own state, and its new Boolean is
                // passed on as Any?, so the caller must cast it back.
                GymSwitch(shareScores, { onShareScores(it) })
            }
        }
    }

    /** The hand-called form decompiled callers use. */
    @JvmStatic
    @JvmName("LeaderboardOptionsHandCalled")
    fun LeaderboardOptions(
        choice: LeaderboardChoice,
        onChoice: (Any?) -> Unit,
        shareScores: Boolean,
        onShareScores: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { LeaderboardOptions(choice, onChoice, shareScores, onShareScores) }
}
