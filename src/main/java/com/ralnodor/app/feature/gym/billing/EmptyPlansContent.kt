/*
 * Shows a caption and one body line that both switch on hasPlans: with plans it invites the member
 * to pick one and pay in the app, and without any it says the gym has added none yet.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun EmptyPlansContent(pass: PassCardColors, hasPlans: Boolean) {
    UppercaseCaption(if (hasPlans) "Pick a plan" else "No plans yet")
    Text(
        text = if (hasPlans) "Join here and pay in the app. Your gym gets paid, and you can change or cancel any time." else "Your gym hasn't added any plans yet.",
        color = pass.body,
        style = bodyTextStyle(15, lineHeight = 21f),
    )
}
