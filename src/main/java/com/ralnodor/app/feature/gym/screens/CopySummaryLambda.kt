/*
 * Draws a Copy Summary button for a dues period, either alone or inside a captioned PlainSection,
 * as a Compose content lambda chosen by kind. Kind 0 draws the button. Any other kind draws the
 * section and nests a new instance with kind 0 carrying the same context, period, paid total, five
 * member lists and resultState. The click handler is a CopyDuesToClipboard built from all of those
 * values. It also receives resultState, the same state the button label reads.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.gym.model.GymDuesPeriod
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import java.util.ArrayList

class CopySummaryLambda(
    val context: Context,
    val period: GymDuesPeriod,
    val paidCents: Int,
    val paidMembers: ArrayList<Any?>,
    val freeMonthMembers: ArrayList<Any?>,
    val notPaidMembers: ArrayList<Any?>,
    val notSureMembers: ArrayList<Any?>,
    val notReviewedMembers: ArrayList<Any?>,
    val resultState: MutableState<Boolean>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Reuses the previous output when the mask has 0x10 set and 0x01 clear and the
                // composer is skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows Copied while resultState holds true and Copy Summary otherwise; this
                    // branch only reads the flag.
                    val label = if (resultState.value) "Copied" else "Copy Summary"
                    composer.startReplaceGroup(-1593402667)
                    // context and the five lists are compared by instance identity, while period
                    // and paidCents go through changed. `or` evaluates all eight checks on every
                    // pass instead of stopping at the first true one. resultState is not checked,
                    // so only a change in the other inputs rebuilds the handler.
                    val invalid = composer.changedInstance(context) or
                        composer.changed(period) or
                        composer.changed(paidCents) or
                        composer.changedInstance(paidMembers) or
                        composer.changedInstance(freeMonthMembers) or
                        composer.changedInstance(notPaidMembers) or
                        composer.changedInstance(notSureMembers) or
                        composer.changedInstance(notReviewedMembers)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = CopyDuesToClipboard(
                            context,
                            period,
                            paidCents,
                            paidMembers,
                            freeMonthMembers,
                            notPaidMembers,
                            notSureMembers,
                            notReviewedMembers,
                            resultState,
                        )
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    AppComponents.AppButton(label, onClick, null, false, null, 0L, composer, 0, 60)
                }
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The caption fills the second slot, and the nested kind 0 instance reuses
                    // every captured value unchanged.
                    GymUiComponents.PlainSection(
                        null,
                        "Paste it into a note or a message to yourself.",
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            802229879,
                            CopySummaryLambda(
                                context,
                                period,
                                paidCents,
                                paidMembers,
                                freeMonthMembers,
                                notPaidMembers,
                                notSureMembers,
                                notReviewedMembers,
                                resultState,
                                0,
                            ),
                            composer,
                        ),
                        composer,
                        3120,
                        5,
                    )
                }
            }
        }
    }
}
