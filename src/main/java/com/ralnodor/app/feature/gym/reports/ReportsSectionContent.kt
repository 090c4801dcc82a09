/*
 * Draws one of several gym report blocks through a hand-built composable lambda. Callers pass the
 * shared item list, a color set and a kind code, and invoking the object renders inside the
 * caller's Composer. Kind 0 lays items out two per row. Kind 1 lists waiver titles, and kind 2
 * wraps kind 1 in a titled section by building and invoking a second instance. Kind 3 prints a
 * step summary, and any other kind draws an add-test action.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.model.GymWaiverDocument
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.GymUiComponents.SectionDivider
import com.ralnodor.app.feature.gym.ui.SectionItemPadding
import com.ralnodor.app.feature.prs.ui.PrsComposables
import formatting.summarizeSessionSteps
import icons.CoreIcons
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale
import vectors.AppIcons

/**
 * Composable content blocks of the gym reports screen; [kind] selects which one is drawn.
 */
class ReportsSectionContent(
    private val documents: List<*>,
    private val colors: AppColors,
    private val kind: Int,
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Renders through drawComposable with the composer and changed flags the caller supplies, so
     * this object can be invoked wherever a composable taking a scope is expected.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int): Unit = drawComposable(composer, changed) {
        when (kind) {
            0 -> {
                // Pairs items with chunked(2). For example, five items give chunks of 2, 2 and 1,
                // so there are three rows, with a divider before the second and the third.
                documents.chunked(2).forEachIndexed { index, twoUp ->
                    if (index > 0) {
                        SectionDivider()
                    }
                    // Min intrinsic height makes the row as tall as its taller item, which lets
                    // the fillMaxHeight divider below span the whole row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The cast throws ClassCastException if the item is not a Figure. Each
                        // item gets weight 1, so the two halves share the width equally.
                        showStatItem(
                            figure = twoUp[0] as Figure,
                            modifier = Modifier.weight(1f),
                        )
                        if (twoUp.size > 1) {
                            // Thin vertical rule between the two items, inset 12dp at the top and
                            // bottom.
                            Box(
                                modifier = Modifier
                                    .padding(vertical = 12.dp)
                                    .width(0.5.dp)
                                    .fillMaxHeight()
                                    .background(colors.divider),
                            )
                            showStatItem(
                                figure = twoUp[1] as Figure,
                                modifier = Modifier.weight(1f),
                            )
                        } else {
                            // A trailing odd item gets an empty weighted spacer, so it still takes
                            // half the width instead of stretching across the row.
                            Spacer(
                                modifier = Modifier
                                    .width(0.5.dp)
                                    .weight(1f),
                            )
                        }
                    }
                }
            }
            1 -> {
                // Every item must be a GymWaiverDocument; the cast throws otherwise, so a mixed
                // list fails partway through rendering.
                documents.forEachIndexed { index, item ->
                    val doc = item as GymWaiverDocument
                    // Dividers go only between rows, never above the first one.
                    if (index > 0) {
                        SectionDivider()
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(SectionItemPadding),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon is decorative, so it has no content description.
                        Icon(
                            imageVector = CoreIcons.document(),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = colors.label,
                        )
                        Text(
                            text = doc.title,
                            style = FontStyles.createTextStyle(TypeScale.bodyMedium, FontWeight.SemiBold),
                            color = colors.title,
                        )
                    }
                }
            }
            2 -> {
                // Section wrapper whose body is the kind 1 list.
                GymSection(
                    title = "Not Signed",
                    footer = "Only they can sign these.",
                ) {
                    // Reuses kind 1 with the same list and colors, running it in this
                    // composition's currentComposer with 0 as the changed mask.
                    ReportsSectionContent(documents, colors, 1).invoke(this, currentComposer, 0)
                }
            }
            3 -> {
                // The whole untyped list goes to summarizeSessionSteps, and no item cast happens
                // here.
                Text(
                    text = summarizeSessionSteps(documents),
                    style = PrsComposables.labelStyle(TypeScale.labelMedium),
                    color = colors.onSurfaceVariant,
                )
            }
            else -> {
                // Add action row made of a bordered add icon, a fixed gap, then the label.
                PrsComposables.addIcon(
                    icon = AppIcons.add(),
                    borderVisible = true,
                )
                Spacer(modifier = Modifier.width(Dimens.spacing))
                // The wording depends only on whether the list is empty: zero items show the
                // first-test prompt, and any other count shows the short label.
                Text(
                    text = if (documents.isEmpty()) "Add your first test" else "Add Test",
                    style = FontStyles.createTextStyle(TypeScale.titleMedium, FontWeight.Medium),
                    color = colors.action,
                )
            }
        }
    }
}
