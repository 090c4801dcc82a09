package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TypeScale
import theme.withFontWeight

/**
 * The PDF agreement's card: its title over where the reading stands, the member's opening of it,
 * or the guardian's reading when [isMinor].
 */
@Composable
fun PdfReader(document: WaiverDocument, state: SigningForm, theme: AppColors, isMinor: Boolean) {
    val read = if (isMinor) state.guardianHasRead else state.hasOpenedPdf
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(document.title, style = TypeScale.body.withFontWeight(FontWeight.SemiBold), color = theme.textPrimary)
        Text(
            when {
                state.loadingPdf -> "Opening the waiver…"
                read -> "Opened. Tap to open it again."
                else -> "Tap to open and read it before signing."
            },
            style = TypeScale.caption,
            color = theme.textSecondary,
        )
    }
}

/** The agreement's text, written as HTML, in the theme's text colour. */
@Composable
fun WaiverHtml(document: WaiverDocument, theme: AppColors) {
    Text(AnnotatedString.fromHtml(document.body.orEmpty()), style = TypeScale.body, color = theme.textPrimary)
}
