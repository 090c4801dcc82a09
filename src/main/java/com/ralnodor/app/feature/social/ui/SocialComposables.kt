@file:JvmName("SocialComposablesFile")
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.TVCallout
import com.ralnodor.app.feature.social.data.TVChallenge
import com.ralnodor.app.ui.components.weightliftingInteractive
import theme.LocalWeightliftingColors
import theme.WslSpacing
import theme.WslType
import theme.withWeight

/** A small tappable tile: an icon of [iconSize] dp over a bold label; dimmed and inert when not enabled. */
@Composable
fun ActionTile(label: String, icon: ImageVector, iconSize: Float, enabled: Boolean, onClick: () -> Unit) {
    val colors = LocalWeightliftingColors.current
    val tint = if (enabled) colors.ink else colors.inkMuted.copy(alpha = 0.4f)
    Column(
        modifier = Modifier
            .weightliftingInteractive(onClick = onClick, enabled = enabled)
            .padding(horizontal = WslSpacing.two, vertical = WslSpacing.one),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(iconSize.dp))
        Text(label, color = tint, style = WslType.caption.withWeight(FontWeight.Bold))
    }
}

/** Lays [entries] out one under another, each drawn by [row]. */
@Composable
fun <T> SectionList(entries: List<T>, row: @Composable (T) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        entries.forEach { row(it) }
    }
}

/** A list divider; a flush one runs the full width instead of starting at the row inset. */
@Composable
fun ListDivider(flush: Boolean = false) {
    if (!flush) {
        Divider()
    } else {
        Box(Modifier.fillMaxWidth().height(1.dp).background(LocalWeightliftingColors.current.line))
    }
}

/**
 * The social screens' shared pieces under the names the decompiled callers use, with the composer
 * passed by hand (changed bits, then the defaults bits where the caller passes them).
 */
object SocialComposables {
    /** The TV board's clock provider, or null when the board is static, provided around the board's content. */
    @JvmField
    val LocalTextColor: androidx.compose.runtime.ProvidableCompositionLocal<Function0<*>?> = androidx.compose.runtime.compositionLocalOf { null }

    /** Strokes the rectangle at ([x], [y]) of [w] by [h] units, every length times [scale]. */
    @JvmStatic
    fun strokeRectOffset(d: DrawScope, colour: Color, scale: Float, x: Float, y: Float, w: Float, h: Float, stroke: Float) {
        d.drawRect(colour, Offset(x * scale, y * scale), Size(w * scale, h * scale), style = Stroke(width = stroke * scale))
    }

    /** Where [label] stands in [items]; -1 when it is not there. */
    @JvmStatic
    fun indexOfBlock(label: String, items: List<*>): Int = items.indexOf(label)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun actionTile(label: String, icon: ImageVector, iconSize: Float, enabled: Boolean, onClick: Function0<*>, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { ActionTile(label, icon, iconSize, enabled, onClick as () -> Unit) }

    @JvmStatic
    fun WorkoutHeader(workout: PublishedWorkout, scaler: FontScaler, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { TVWorkoutHeader(workout, scaler) }

    /** The board's message for a section with nothing to show. */
    @JvmStatic
    fun SectionHeader(text: String, scaler: FontScaler, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { TVMessage(text, scaler) }

    @JvmStatic
    fun ChallengeCard(challenge: TVChallenge, scaler: FontScaler, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { TVChallengeCard(challenge, scaler) }

    @JvmStatic
    fun CalloutCard(callout: TVCallout, scaler: FontScaler, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { TVCalloutCard(callout, scaler) }

    /** A card row: the same row as ListRow, with the defaults bits 1 modifier, 2 onClick, 4 padding. */
    @JvmStatic
    fun TvCard(modifier: Modifier?, onClick: Function0<*>?, padding: Float, content: Function3<RowScope, Composer, Int, Any?>, composer: Composer?, changed: Int, defaults: Int) =
        SocialComponents.ListRow(modifier, onClick, padding, content, composer, changed, defaults)

    /**
     * The TV layout sheet: the layouts to pick from ([layout] null marks the default one), then
     * Done, which closes the sheet through [onReset] and stays off while [busy].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun layoutPicker(layout: com.ralnodor.app.feature.social.data.TVLayout?, busy: Boolean, onChoose: Function1<*, *>, onReset: Function0<*>, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) {
            Column {
                TVLayoutOptions(layout ?: com.ralnodor.app.feature.social.data.TVLayout.DEFAULT, onChoose as (com.ralnodor.app.feature.social.data.TVLayout) -> Unit)
                com.ralnodor.app.ui.components.PrimaryButton(text = "Done", onClick = { onReset() }, enabled = !busy)
            }
        }
}

/** The same pieces under their file-facade names. */
object SocialComposablesKt {
    @JvmStatic
    fun listDivider(changed: Int, defaults: Int, composer: Composer?, flush: Boolean) =
        drawComposable(composer!!, changed) { ListDivider(if (defaults and 1 != 0) false else flush) }

    /**
     * The Everyone space's sheet from [model]: being in it ([SpaceSettingsModel.inSpace], switched
     * through [onToggle]) and showing results on its board ([SpaceSettingsModel.canLeave], through
     * [onSelect]); Done runs [onConfirm]. [onDismiss] belongs to the sheet around it.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun audiencePanel(model: SpaceSettingsModel, onDismiss: Function0<*>, onSelect: Function1<*, *>, onToggle: Function1<*, *>, onConfirm: Function0<*>, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) {
            GroupSettingsContent(
                model.isEveryone, model.inSpace, onToggle as (Boolean) -> Unit,
                model.canLeave, onSelect as (Boolean) -> Unit, { onConfirm() },
            )
        }

    @JvmStatic
    fun Divider(changed: Int, defaults: Int, composer: Composer?, flush: Boolean) = listDivider(changed, defaults, composer, flush)

    @JvmStatic
    fun cardRow(modifier: Modifier?, onClick: Function0<*>?, padding: Float, content: Function3<RowScope, Composer, Int, Any?>, composer: Composer?, changed: Int, defaults: Int) =
        SocialComponents.ListRow(modifier, onClick, padding, content, composer, changed, defaults)

    @JvmStatic
    fun EmptyStateCard(modifier: Modifier?, onClick: Function0<*>?, padding: Float, content: Function3<RowScope, Composer, Int, Any?>, composer: Composer?, changed: Int, defaults: Int) =
        SocialComponents.ListRow(modifier, onClick, padding, content, composer, changed, defaults)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SectionList(entries: List<*>, row: Function3<Any?, Composer, Int, Any?>, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { SectionList(entries, composableAs<@Composable (Any?) -> Unit>(row)) }
}
