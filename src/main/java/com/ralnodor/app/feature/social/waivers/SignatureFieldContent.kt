/*
 * Shows a signature pad with a "Clear Signature" row beneath it. Both use the same
 * SignatureStrokes object: the pad receives it to capture strokes, and the row calls its clear
 * method. The row is active only once something has been drawn. While the pad is blank, the row
 * has no click handler and its text is dimmed to half-opacity muted.
 */
package com.ralnodor.app.feature.social.waivers

import com.ralnodor.app.feature.social.ui.Divider
import com.ralnodor.app.feature.social.ui.ActionCard
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.Dimens
import app.theme.TypeScale
import theme.withFontWeight

/** The signature pad and its reset row. */
@Composable
fun SignatureFieldContent(
    signatureState: SignatureStrokes,
    theme: AppColors,
) {
    Box(modifier = Modifier.padding(Dimens.md)) {
        SignaturePad(signatureState)
    }
    Divider()
    // Read once per composition so the click handler and the text colour always agree on whether
    // clearing is possible.
    val canClear = !signatureState.isBlank
    ActionCard(
        onClick = signatureState::clear.takeIf { canClear },
        minHeight = 44.dp,
    ) {
        Text(
            text = "Clear Signature",
            style = TypeScale.labelLarge.withFontWeight(FontWeight.Medium),
            color = if (canClear) theme.primary else theme.muted.copy(alpha = 0.5f),
        )
    }
}
