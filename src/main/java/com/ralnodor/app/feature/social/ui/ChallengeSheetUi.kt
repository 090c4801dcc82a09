package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.ChallengeStanding
import com.ralnodor.app.ui.components.AppSheet
import com.ralnodor.app.ui.components.PrimaryButton
import theme.LocalAppColors
import java.time.LocalDate

/**
 * A challenge's sheet as its decompiled callers draw it (the challenge body of the gym's shared
 * buttons content): the challenge, its [standings] (a tap on one, for the challenge's owner, picks
 * whose score [onSubmitScore] adds), the score being typed, the last [problem], and joining or
 * leaving, ending and removing while not [busy]. [onClose] closes it; [onDismiss] is the sheet's
 * own dismiss. [today] is the date its callers hand on (null from the gym's buttons content); the
 * sheet shows nothing for it.
 */
object ChallengeSheetUi {
    @Composable
    fun ChallengeSheet(
        challenge: Challenge,
        standings: List<ChallengeStanding>,
        problem: String?,
        busy: Boolean,
        score: String?,
        selected: ChallengeStanding?,
        onScoreChange: (String) -> Unit,
        onSubmitScore: () -> Unit,
        onSelect: (ChallengeStanding) -> Unit,
        onJoin: () -> Unit,
        onClose: () -> Unit,
        onEnd: () -> Unit,
        onDismiss: () -> Unit,
        onRemove: () -> Unit,
        today: LocalDate?,
    ) {
        val colors = LocalAppColors.current
        AppSheet(onDismiss) {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(challenge.title, color = colors.textPrimary, fontWeight = FontWeight.Bold)
                Text("${challenge.kind.label} · ends ${challenge.endsOn.take(10)}", color = colors.textSecondary)
                if (challenge.details.isNotBlank()) Text(challenge.details, color = colors.textPrimary)
                standings.forEach { standing ->
                    StandingRow(standing, standing == selected, challenge.mine && challenge.isActive) { onSelect(standing) }
                }
                if (challenge.isActive && (challenge.joined || challenge.mine)) {
                    OutlinedTextField(
                        value = score.orEmpty(), onValueChange = onScoreChange, label = { Text("Score") },
                        enabled = !busy, modifier = Modifier.fillMaxWidth(),
                    )
                    PrimaryButton(text = "Add score", enabled = !busy, onClick = onSubmitScore)
                }
                problem?.takeIf { it.isNotEmpty() }?.let { Text(it, color = colors.error) }
                if (challenge.isActive) {
                    PrimaryButton(text = if (challenge.joined) "Leave" else "Join", enabled = !busy, onClick = onJoin)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (challenge.canEnd && challenge.isActive) TextButton(onClick = onEnd, enabled = !busy) { Text("End", color = colors.textPrimary) }
                    if (challenge.canRemove) TextButton(onClick = onRemove, enabled = !busy) { Text("Remove", color = colors.destructive) }
                    TextButton(onClick = onClose) { Text("Close", color = colors.textSecondary) }
                }
            }
        }
    }

    /**
     * [ChallengeSheet] called with the composer by hand: the same arguments in the same order, then
     * the composer and the changed and defaults masks.
     */
    @JvmStatic
    @JvmName("ChallengeSheetHandCalled")
    @Suppress("UNCHECKED_CAST")
    fun ChallengeSheet(
        challenge: Challenge, standings: List<*>, problem: String?, busy: Boolean, score: String?,
        selected: ChallengeStanding?, onScoreChange: (Any?) -> Unit, onSubmitScore: () -> Unit,
        onSelect: (Any?) -> Unit, onJoin: () -> Unit, onClose: () -> Unit, onEnd: () -> Unit,
        onDismiss: () -> Unit, onRemove: () -> Unit, today: LocalDate?,
        composer: Composer, changed: Int, defaults: Int,
    ) = drawComposable(composer, changed) {
        ChallengeSheet(
            challenge, standings as List<ChallengeStanding>, problem, busy, score, selected, onScoreChange,
            onSubmitScore, onSelect, onJoin, onClose, onEnd, onDismiss, onRemove, today,
        )
    }
}
