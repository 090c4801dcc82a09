/*
 * Draws the card-payment body of a gym desk sheet: the sale total, an optional reader-kind picker,
 * then either a decline message with a retry button or a waiting spinner, then any error message
 * and a Cancel button. Every piece of state comes in as a MutableState holder owned by the caller,
 * so this class reads them for display and writes them only from click handlers. Retrying,
 * completing and cancelling are handed to retryCardWait, saleAction and cancelCardWait, which
 * receive those same holders. The DeskMarker in state picks the branch that is drawn, while
 * readerStatus separately drives the status line.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TypeScale
import theme.tabular
import widgets.ActionButton
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppButton
import com.ralnodor.app.ui.components.SecondaryButton
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own; each flag and text it shows or changes lives in the caller's holders,
 * so changes made here show up wherever the caller reads them.
 */
internal class GymSectionContent2(
    private val sale: Sale,
    private val colors: AppColors,
    private val showReaders: Boolean,
    private val state: DeskMarker,
    private val debugEnabled: Boolean,
    private val scope: CoroutineScope,
    private val onResult: (DeskMarker) -> Unit,
    private val onDismiss: () -> Unit,
    private val selectedKind: MutableState<ReaderKind>,
    private val isProcessing: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isDisabled: MutableState<Boolean>,
    private val readerStatus: MutableState<DeskMarker>,
    private val attempt: MutableIntState,
    private val canInsertCard: MutableState<Boolean>,
    private val message: MutableState<String>,
    private val tapState: MutableState<Boolean>,
) {
    /**
     * Being an operator, an instance is called like a function from inside a caller's Column,
     * passing that Column's scope.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Makes the caller's ColumnScope the receiver for the content built below.
        with(columnScope) {
            Column(
                Modifier.fillMaxWidth().padding(GymUiComponents.contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The amount comes from the sale's integer cents and its currency, formatted by
                // ReceiptFormat.
                Text(
                    text = ReceiptFormat.formatMoney(sale.totalCents, sale.currency),
                    style = TypeScale.displayLarge.tabular(FontWeight.Bold),
                    color = colors.text,
                )

                // The reader picker and status line are drawn only when showReaders is false.
                if (!showReaders) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ReaderKind.entries.forEach { kind ->
                            ActionButton(kind.words, selectedKind.value == kind, {
                                selectedKind.value = kind
                                isProcessing.value = true
                            }, enabled = !isLoading.value && !isDisabled.value)
                        }
                    }

                    // Status text depends on both the reader status and the currently selected
                    // kind.
                    ReaderStatusText(readerStatus.value, selectedKind.value)
                }

                // Declined gets the error message and a retry button; any other marker gets the
                // spinner, with prompt text added only for Waiting.
                when (val current = state) {
                    is Declined -> {
                        Text(
                            current.message,
                            style = TypeScale.bodyLarge,
                            color = colors.error,
                            textAlign = TextAlign.Center,
                        )
                        AppButton(
                            text = "Try again",
                            onClick = remember { retryCardWait(isProcessing, attempt) },
                            modifier = Modifier.fillMaxWidth(1f),
                            enabled = !isDisabled.value
                        )
                    }
                    else -> {
                        if (current is Waiting) {
                            Text(
                                "Tap, insert or swipe the card",
                                style = TypeScale.bodyMedium.tabular(FontWeight.SemiBold),
                                color = colors.text,
                                textAlign = TextAlign.Center,
                            )
                        }
                        // The spinner is drawn for every non-declined marker, not just Waiting.
                        CircularProgressIndicator(
                            Modifier.size(28.dp),
                            color = colors.divider,
                            strokeWidth = 3.dp,
                        )

                        if (current is Waiting && debugEnabled) {
                            // Example: with showReaders false and canInsertCard false, both test
                            // buttons stay disabled even when nothing is loading or disabled.
                            val debugButtonsEnabled =
                                !isLoading.value && !isDisabled.value && (showReaders || canInsertCard.value)

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                SecondaryButton(
                                    text = "Test: good card",
                                    onClick = remember(showReaders, scope, onResult, onDismiss, sale, DeskServerImpl) {
                                        // Runs the sale path with a simulated approved card; the
                                        // next call differs only in declined = true.
                                        saleAction(
                                            showReaders,
                                            scope,
                                            isLoading,
                                            message,
                                            sale,
                                            onResult,
                                            onDismiss,
                                            tapState,
                                            isProcessing,
                                            declined = false
                                        )
                                    },
                                    modifier = Modifier.weight(1f),
                                    enabled = debugButtonsEnabled
                                )
                                SecondaryButton(
                                    text = "Test: declined card",
                                    onClick = remember(showReaders, scope, onResult, onDismiss, sale, DeskServerImpl) {
                                        saleAction(
                                            showReaders,
                                            scope,
                                            isLoading,
                                            message,
                                            sale,
                                            onResult,
                                            onDismiss,
                                            tapState,
                                            isProcessing,
                                            declined = true
                                        )
                                    },
                                    modifier = Modifier.weight(1f),
                                    enabled = debugButtonsEnabled
                                )
                            }
                        }
                    }
                }

                // An empty message hides this text, so clearing the holder removes the error line.
                if (message.value.isNotEmpty()) {
                    Text(
                        message.value,
                        style = TypeScale.labelMedium.tabular(FontWeight.SemiBold),
                        color = colors.error,
                        textAlign = TextAlign.Center
                    )
                }

                // This local name shadows the scope property, so below scope.scope is the
                // CoroutineScope and the other scope.x are this object's fields.
                val scope = this@GymSectionContent2
                SecondaryButton(
                    text = "Cancel",
                    onClick = remember(
                        scope.scope,
                        scope.showReaders,
                        scope.onResult,
                        scope.onDismiss,
                        DeskServerImpl,
                        scope.sale
                    ) {
                        // Cancellation gets DeskServerImpl directly, along with the same state
                        // holders and callbacks used by the test handlers.
                        cancelCardWait(
                            scope.scope,
                            scope.isDisabled,
                            scope.message,
                            scope.showReaders,
                            DeskServerImpl,
                            scope.sale,
                            scope.isProcessing,
                            scope.onResult,
                            scope.onDismiss,
                            scope.tapState
                        )
                    },
                    modifier = Modifier.fillMaxWidth(1f),
                    enabled = !isDisabled.value,
                )
            }
        }
    }
}
