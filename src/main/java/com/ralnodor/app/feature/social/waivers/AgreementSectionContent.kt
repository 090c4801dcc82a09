/*
 * Renders the waiver agreement part of a signing form in one of two ways. A PDF document gets a
 * reader card that works as a retry button, plus an error line and a "Try Again" button when a
 * failure message is present. An HTML document gets a fixed-height, selectable, scrolling box. A
 * launched effect watches that box's scroll position and, on reaching the bottom, sends onUpdate a
 * copy of the form with hasReadToEnd set.
 */
package com.ralnodor.app.feature.social.waivers

import com.ralnodor.app.feature.social.ui.ActionCard
import com.ralnodor.app.ui.components.AppButton
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.first
import app.theme.AppColors
import app.theme.Dimens
import app.theme.TypeScale
import theme.withFontWeight

/** Lays out the agreement: the PDF row with its retry message, or the scrollable document. */
@Composable
fun AgreementSectionContent(
    document: WaiverDocument,
    state: SigningForm,
    onTryAgain: () -> Unit,
    onUpdate: (SigningForm) -> Unit,
    theme: AppColors,
    isMinor: Boolean,
) {
    if (document.isPdf) {
        // The card gets a null click handler while loadingPdf is true, so tapping it cannot
        // request another load until the current one finishes.
        ActionCard(
            onClick = onTryAgain.takeIf { !state.loadingPdf },
        ) { PdfReader(document = document, state = state, theme = theme, isMinor = isMinor) }
        // The error message and retry button appear only while pdfFailure is non-null.
        state.pdfFailure?.let { message ->
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.md, vertical = Dimens.sm),
                verticalArrangement = Arrangement.spacedBy(Dimens.sm),
            ) {
                Text(message, style = TypeScale.labelLarge, color = theme.destructive)
                AppButton(
                    text = "Try Again",
                    onClick = onTryAgain,
                    style = TypeScale.labelLarge.withFontWeight(FontWeight.SemiBold),
                )
            }
        }
        // Returning here keeps PDF documents out of the scroll tracking below, so this composable
        // never sets hasReadToEnd for a PDF.
        return
    }

    // A new waiver starts the reader back at the top.
    val scrollState = rememberSaveable(state.waiverId, saver = ScrollState.Saver) { ScrollState(0) }
    // The effect restarts only when the waiver or scroll state changes. These holders let it read
    // the newest form and callback, so the copy it sends keeps edits made after it started.
    val latestState = rememberUpdatedState(state)
    val latestOnUpdate = rememberUpdatedState(onUpdate)

    // first { it } suspends until the condition turns true and then finishes, so the update fires
    // once per launch. If the content fits inside 260 dp, maxValue is 0 and 0 >= 0 holds at once,
    // so hasReadToEnd is set immediately.
    LaunchedEffect(state.waiverId, scrollState) {
        // Once the reader reaches the end of the document, the form records it.
        snapshotFlow { scrollState.value >= scrollState.maxValue }.first { it }
        latestOnUpdate.value(latestState.value.copy(hasReadToEnd = true))
    }

    // The fixed 260 dp height is what lets longer content scroll, which the end-of-document check
    // depends on.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(260.dp)
            .verticalScroll(scrollState)
            .padding(horizontal = Dimens.md, vertical = Dimens.sm),
    ) {
        SelectionContainer {
            WaiverHtml(document = document, theme = theme)
        }
    }
}
