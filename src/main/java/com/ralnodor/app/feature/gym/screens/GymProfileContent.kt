/*
 * Draws a gym profile as an avatar header followed by detail rows that appear only when their
 * values are non-null. Each optional row is preceded by its own SectionHeader call, so an absent
 * value leaves out both its row and its separator. The wrapped variant reuses the same layout by
 * calling this function again with kind 0 inside GymSection.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.ValueRow as LabeledValueRow
import com.ralnodor.app.feature.gym.ui.InsetDivider as SectionHeader
import app.theme.AppColors
import designsystem.AppTextStyles
import designsystem.withWeight
import shapes.AvatarShape
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

// Kind 0 renders the profile rows; any other kind wraps them in a coach-only section.
@Composable
fun GymProfileContent(kind: Int, profile: GymProfile, theme: AppColors, text: String) {
    when (kind) {
        0 -> {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The avatar shows the caller-supplied text parameter, not a value taken from the
                // profile.
                Box(
                    modifier = Modifier.size(44.dp).clip(AvatarShape).background(theme.avatarBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = text,
                        color = theme.onAvatar,
                        style = AppTextStyles.body.withWeight(androidx.compose.ui.text.font.FontWeight.W700)
                    )
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(1.dp)
                ) {
                    Text(
                        text = profile.fullName,
                        color = theme.textPrimary,
                        style = AppTextStyles.body.withWeight(androidx.compose.ui.text.font.FontWeight.W700)
                    )
                    // The caption under the name is always the fixed word "Account".
                    Text(
                        text = "Account",
                        color = theme.textSecondary,
                        style = AppTextStyles.caption
                    )
                }
            }
            val email = profile.email
            if (email != null) {
                SectionHeader()
                LabeledValueRow(
                    label = "Email",
                    value = email
                )
            }
            val phone = profile.phone
            if (phone != null) {
                SectionHeader()
                LabeledValueRow(
                    label = "Phone",
                    value = phone
                )
            }
            val age = profile.age
            if (age != null) {
                SectionHeader()
                val ageRecordedAt = profile.ageRecordedAt
                // With age 34 and a recorded instant, the instant is converted in the device's
                // default time zone and shown as "34 · recorded" followed by an abbreviated month
                // and a four-digit year. Without an instant, only "34" appears. An instant near a
                // month boundary can therefore show different months on devices in different
                // zones.
                val sectionDisplay = ageRecordedAt?.let {
                    "$age · recorded " + it.atZone(ZoneId.systemDefault()).toLocalDate()
                        .format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()))
                } ?: age.toString()
                LabeledValueRow(
                    label = "Age",
                    value = sectionDisplay
                )
            }
            val rxGender = profile.rxGender
            if (rxGender != null) {
                SectionHeader()
                LabeledValueRow(
                    label = "Rx weights",
                    value = rxGender.label
                )
            }
        }
        else -> {
            // The footer is attached to this section, so it appears only on the wrapped path and
            // never under a bare kind 0 call.
            GymSection(footer = "Only your coach can see these.") {
                // Passing 0 stops the recursion after one level, because kind 0 never reaches this
                // branch.
                GymProfileContent(0, profile, theme, text)
            }
        }
    }
}
