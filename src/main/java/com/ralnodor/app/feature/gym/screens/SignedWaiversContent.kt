/*
 * Lists a gym's signed waivers in one section, one row per signature in list order, with a divider
 * between rows and a placeholder line when the list is empty. Each row shows the document title
 * and a caption built from the signer's name, the formatted signing time and the document version.
 * A row forwards its own signature to onSignatureClick. Only rows whose pdfPath is set are passed
 * to clickableIf as clickable.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.InsetDivider as SectionDivider
import com.ralnodor.app.feature.gym.ui.RowChevron as TrailingIcon
import com.ralnodor.app.feature.gym.ui.RowPadding as contentPadding
import com.ralnodor.app.ui.components.clickableIf
import icons.DocumentIcons
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

@Composable
fun SignedWaiversContent(
    signatures: List<GymWaiverSignature>,
    colors: AppColors,
    onSignatureClick: (GymWaiverSignature) -> Unit,
) {
    GymSection(
        title = "Signed Waivers",
        subtitle = "These are kept, even if they delete their account."
    ) {
        // The empty message and the loop both run, but forEachIndexed draws nothing for an empty
        // list, so only the message appears.
        if (signatures.isEmpty()) {
            Text(
                text = "Nothing signed yet.",
                modifier = Modifier.padding(contentPadding),
                color = colors.secondary,
                style = TypeScale.labelLarge
            )
        }
        signatures.forEachIndexed { index, signature ->
            if (index > 0) {
                SectionDivider()
            }
            // Only signatures with a stored PDF can be opened
            val clickable = signature.pdfPath != null
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableIf({ onSignatureClick(signature) }, clickable)
                    .padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Icon(
                    imageVector = DocumentIcons.document(),
                    contentDescription = null,
                    tint = colors.accent,
                    modifier = Modifier.size(16.dp)
                )
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
                    Text(
                        text = signature.documentTitle,
                        color = colors.primary,
                        style = FontStyles.defaultTextStyle(TypeScale.titleMedium, FontWeight.SemiBold)
                    )
                    Text(
                        text = "${signature.signedName} · ${signature.signedAt.formatTimestamp(false)} · v${signature.documentVersion}",
                        color = colors.secondary,
                        style = TypeScale.bodySmall
                    )
                }
                TrailingIcon(size = 16.dp)
            }
        }
    }
}
