package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/** Team-board pieces as the decompiled merged lambdas call them by hand. */
@Suppress("UNCHECKED_CAST")
object TeamBoard {
    /**
     * A picker sheet's body: [items] as rows, the ones in [selected] ticked; tapping a row hands it
     * to [onPick]. Cancel runs [onDismiss]; Done runs [onConfirm] and is on only while [enabled].
     */
    @JvmStatic
    fun renderBarChart(
        items: List<*>,
        selected: ArrayList<*>,
        enabled: Boolean,
        onPick: Function1<*, *>,
        onConfirm: Function0<*>,
        onDismiss: Function0<*>,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(Modifier.fillMaxWidth().padding(Dimens.screenPadding)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onDismiss.invoke() }) { Text("Cancel") }
                Row(Modifier.weight(1f)) {}
                TextButton(onClick = { onConfirm.invoke() }, enabled = enabled) { Text("Done") }
            }
            items.forEach { item ->
                Row(
                    Modifier.fillMaxWidth().clickable { (onPick as (Any?) -> Any?).invoke(item) }
                        .padding(vertical = Dimens.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(item.toString(), style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    if (item in selected) Icon(Icons.Filled.Check, contentDescription = null, tint = colors.primary)
                }
            }
        }
    }

    /**
     * The PR home's header: [primaryLabel] over [secondaryLabel], tapping them runs [onOpen]; the
     * switch shows [enabled] and hands a flip to [onToggle]; the add and settings buttons run
     * [onAdd] and [onSettings].
     */
    @JvmStatic
    fun renderTeamContent(
        enabled: Boolean,
        primaryLabel: String?,
        secondaryLabel: String?,
        onOpen: Function0<*>,
        onToggle: Function1<*, *>,
        onAdd: Function0<*>,
        onSettings: Function0<*>,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(
            Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f).clickable { onOpen.invoke() }) {
                Text(primaryLabel.orEmpty(), style = TypeScale.titleMedium, color = colors.textPrimary)
                if (secondaryLabel != null) {
                    Text(secondaryLabel, style = TypeScale.bodySmall, color = colors.textSecondary)
                }
            }
            Switch(checked = enabled, onCheckedChange = { (onToggle as (Any?) -> Any?).invoke(it) })
            IconButton(onClick = { onAdd.invoke() }) { Icon(Icons.Filled.Add, contentDescription = null) }
            IconButton(onClick = { onSettings.invoke() }) { Icon(Icons.Filled.Settings, contentDescription = null) }
        }
    }
}

/**
 * The team board's leader line for decompiled callers: [best]'s rank, avatar, name and result in
 * [system], with the new-record badge; [highlighted] draws the name in the accent colour.
 */
fun renderLeaderSummary(best: AthleteBest, highlighted: Boolean, system: PerformanceUnitSystem, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(
            Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding, vertical = Dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(best.rank.toString(), style = dataMono(TypeScale.bodyLarge), color = if (best.rank == 1) colors.primary else colors.textSecondary)
            Spacer(Modifier.size(Dimens.spacingSmall))
            AthleteAvatar(best.athlete)
            Spacer(Modifier.size(Dimens.spacingSmall))
            Text(best.athlete.name, style = TypeScale.bodyLarge, color = if (highlighted) colors.primary else colors.textPrimary, modifier = Modifier.weight(1f))
            if (best.isNew) NewBadge()
            Spacer(Modifier.size(Dimens.xs))
            Text(PerformanceFormatter.formatMetric(best.entry.value, best.entry.metric, system), style = dataMono(TypeScale.bodyLarge), color = colors.textPrimary)
        }
    }

/**
 * The team board's leader and average stats of [board] in [system] for decompiled callers: the
 * [TeamSummary] of a board that is not reloading.
 */
fun renderSummary(board: TeamBoardSummary, system: PerformanceUnitSystem, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { TeamSummary(board, false, system) }
