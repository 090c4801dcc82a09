/*
 * Shows a grouped single-row section where a checkbox sets whether members under 18 need a parent
 * or guardian signature, passing each change back through onChange as a new WaiverFormState.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.ralnodor.app.feature.social.ui.GroupedSection
import com.ralnodor.app.feature.social.ui.ListRow
import com.ralnodor.app.ui.components.AppComponents
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

@Composable
fun MinorConsentSection(
    colors: AppColors,
    state: WaiverFormState,
    onChange: (WaiverFormState) -> Unit,
) {
    GroupedSection {
        ListRow {
            MinorConsentRow(colors, state, onChange)
        }
    }
}

@Composable
private fun RowScope.MinorConsentRow(
    colors: AppColors,
    state: WaiverFormState,
    onChange: (WaiverFormState) -> Unit,
) {
    Text(
                text = "Require a parent or guardian signature for members under 18",
                style = FontStyles.withFontWeight(TypeScale.bodySmall, FontWeight.Medium),
                color = colors.primaryText,
                modifier = Modifier.weight(1f)
            )
            // Remember is keyed on onChange and state, so a fresh WaiverStateUpdater is built
            // whenever either changes and the callback never copies an outdated state; kind 2
            // selects its minor-consent branch, which also switches the signature box.
            AppComponents.consentCheckbox(
                checked = state.minorConsent,
                onCheckedChange = remember(onChange, state) { WaiverStateUpdater(onChange, state, 2) }
            )
}
