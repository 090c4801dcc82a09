/*
 * Shows a gym's join code as a tap-to-copy row with a "New Code" button under it. With kind 0 it
 * draws this bare; with any other kind it draws a titled GymSection whose content is a remembered
 * kind-0 instance built from the same fields. Tapping the row puts the code on the system
 * clipboard, sets copied to true and launches a coroutine on scope that sets copied back to false
 * after 1500 ms. The row's trailing slot reads copied to choose between the "Copied" label and the
 * copy icon. copied and regenerate are MutableStates passed in by the caller; this code reads and
 * writes copied and only writes regenerate.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.drawComposable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.GymState as GymUiState
import com.ralnodor.app.feature.gym.ui.GymActionButton
import com.ralnodor.app.feature.gym.ui.GymDivider
import com.ralnodor.app.feature.gym.ui.GymRowPadding
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.ui.components.appClickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppColors
import app.theme.TypeScale
import theme.brandFontFamily
import theme.withWeight

/**
 * Both kinds use the same fields, and the wrapper passes every field except kind unchanged to the
 * kind-0 instance it builds.
 */
class GymCodeSection(
    @JvmField val context: Context,
    @JvmField val code: String,
    @JvmField val scope: CoroutineScope,
    @JvmField val uiState: GymUiState,
    @JvmField val copied: MutableState<Boolean>,
    @JvmField val colors: AppColors,
    @JvmField val regenerate: MutableState<Any?>,
    // 0: the section's content; otherwise the lazy item that wraps it in a GymSection
    @JvmField val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        p1: Any,
        p2: Composer,
        p3: Int,
    ) {
        val composer = p2
        val intValue = p3
        when (kind) {
            0 -> {
                // The row may skip only when the flags AND 0x11 equal 16 and the composer allows
                // it, so flags 16 can skip while flags 17 always draw.
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else { drawComposable(composer, intValue) {
                    Row(
                        modifier =
                            Modifier.fillMaxWidth()
                                .appClickable(onClick = {
                                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                        .setPrimaryClip(ClipData.newPlainText("gym join code", code))
                                    copied.value = true
                                    scope.launch {
                                        // Each tap launches its own delay. Taps at 0 ms and 1000
                                        // ms both end up false at 1500 ms, which is only 500 ms
                                        // after the second tap.
                                        delay(1500)
                                        copied.value = false
                                    }
                                })
                                .padding(GymRowPadding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            code,
                            color = colors.textPrimary,
                            style =
                                withWeight(
                                    TypeScale.headline.copy(fontFamily = brandFontFamily),
                                    FontWeight.W700,
                                ),
                        )
                        // The weighted spacer takes all leftover width, which pushes the "Copied"
                        // label or the icon to the row's far end.
                        Spacer(Modifier.weight(1f))
                        // copied is read while drawing, so the write in the click handler and the
                        // reset 1500 ms later each switch this slot between the label and the
                        // icon.
                        if (copied.value) {
                            Text(
                                "Copied",
                                color = colors.textPrimary,
                                style = withWeight(TypeScale.label, FontWeight.W700),
                            )
                        } else {
                            Icon(
                                Icons.Filled.ContentCopy,
                                contentDescription = "Copies the code",
                                tint = colors.iconTint,
                                modifier = Modifier.size(16.dp),
                            )
                        }
                    }
                    GymDivider()
                    // Writes null to regenerate and does nothing else. The button is disabled
                    // while the GymUiState given at construction reports busy.
                    GymActionButton(
                        "New Code",
                        onClick = { regenerate.value = null },
                        enabled = !uiState.isBusy,
                    ) }
                }
            }
            else -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else { drawComposable(composer, intValue) {
                    // The title and subtitle sit above the remembered kind-0 content, which is
                    // cast to a ColumnScope receiver lambda so GymSection can take it.
                    GymSection(
                        title = "Join Code",
                        subtitle = "Only you can see it. Get a new one if it's been passed around.",
                        content =
                            rememberComposableLambda(
                                634773859,
                                true,
                                GymCodeSection(context, code, scope, uiState, copied, colors, regenerate, 0),
                            ) as @Composable ColumnScope.() -> Unit,
                    ) }
                }
            }
        }
    }
}
