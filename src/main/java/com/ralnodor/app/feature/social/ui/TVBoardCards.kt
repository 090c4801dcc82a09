package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.TVCallout
import com.ralnodor.app.feature.social.data.TVChallenge
import theme.LocalWeightliftingColors
import theme.WslRadii
import theme.WslSpacing

// The TV board's cards. Every text size comes from the board's FontScaler, so the board reads the
// same on any screen size.

/** The posted workout's title, with its notes under it when they hold any text. */
@Composable
fun TVWorkoutHeader(workout: PublishedWorkout, scaler: FontScaler) {
    val colors = LocalWeightliftingColors.current
    Column(verticalArrangement = Arrangement.spacedBy(WslSpacing.one)) {
        Text(workout.title, color = colors.ink, style = scaler.createTextStyle(1.7f, FontWeight.Bold, 1.05f))
        val notes = workout.notes
        if (!notes.isNullOrBlank()) {
            Text(notes, color = colors.inkMuted, style = scaler.createTextStyle(0.9f, FontWeight.Normal, 1.25f))
        }
    }
}

/** A centred muted line, for a board section with nothing to show. */
@Composable
fun TVMessage(text: String, scaler: FontScaler) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth(),
        color = LocalWeightliftingColors.current.inkMuted,
        textAlign = TextAlign.Center,
        style = scaler.createTextStyle(1.1f, FontWeight.Medium, 1.25f),
    )
}

/** A running challenge: title, details, its top places in rank order, and how many are in. */
@Composable
fun TVChallengeCard(challenge: TVChallenge, scaler: FontScaler) {
    val colors = LocalWeightliftingColors.current
    TVCard {
        Text(challenge.title, color = colors.ink, maxLines = 2, overflow = TextOverflow.Ellipsis,
            style = scaler.createTextStyle(1.2f, FontWeight.Bold, 1.1f))
        challenge.details?.takeIf { it.isNotBlank() }?.let {
            Text(it, color = colors.inkMuted, maxLines = 2, overflow = TextOverflow.Ellipsis,
                style = scaler.createTextStyle(0.8f, FontWeight.Normal, 1.25f))
        }
        challenge.places.sortedBy { it.rank }.forEach { place ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(WslSpacing.two)) {
                Text("${place.rank}", color = colors.accent, style = scaler.createTextStyle(0.9f, FontWeight.Bold, 1.2f))
                Text(place.name, modifier = Modifier.weight(1f), color = colors.ink, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = scaler.createTextStyle(0.9f, FontWeight.Medium, 1.2f))
                Text(place.mark, color = colors.ink, style = scaler.createTextStyle(0.9f, FontWeight.Bold, 1.2f))
            }
        }
        Text(
            if (challenge.members == 1) "1 member in" else "${challenge.members} members in",
            color = colors.inkMuted,
            style = scaler.createTextStyle(0.7f, FontWeight.Medium, 1.2f),
        )
    }
}

/** A callout: who called out whom for what, and where it stands. */
@Composable
fun TVCalloutCard(callout: TVCallout, scaler: FontScaler) {
    val colors = LocalWeightliftingColors.current
    TVCard {
        Text(callout.line, color = colors.ink, maxLines = 3, overflow = TextOverflow.Ellipsis,
            style = scaler.createTextStyle(1.0f, FontWeight.Bold, 1.2f))
        TVCalloutStatus(callout, scaler)
    }
}

/** Where a callout stands, in the accent while it is live. */
@Composable
fun TVCalloutStatus(callout: TVCallout, scaler: FontScaler) {
    val colors = LocalWeightliftingColors.current
    Text(callout.statusLabel, color = if (callout.isLive) colors.accent else colors.inkMuted,
        style = scaler.createTextStyle(0.8f, FontWeight.Medium, 1.2f))
}

@Composable
private fun TVCard(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(WslRadii.card)
            .background(LocalWeightliftingColors.current.panel)
            .padding(WslSpacing.four),
        verticalArrangement = Arrangement.spacedBy(WslSpacing.one),
    ) { content() }
}
