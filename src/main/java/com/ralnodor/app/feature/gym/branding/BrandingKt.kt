package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.data.prefs.Appearance
import app.theme.AppTheme
import theme.LocalAppColors
import theme.appIconEntries

internal val defaultTextStyle = TextStyle(fontFamily = FontFamily.Monospace)

/** Preview of [look] in the dark appearance. */
@Composable
internal fun LookPreview(look: GymBrandLook) {
    // Falls back to the first catalogue entry when the look's icon id is unknown.
    val icon = appIconEntries.firstOrNull { it.id == look.brand.iconId } ?: appIconEntries.first()
    // Always previewed in the dark appearance.
    AppTheme(Appearance.Dark, look, false) {
        // Read inside AppTheme, so this is the primary colour of the look being previewed.
        val iconColor = LocalAppColors.current.primary
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The tile is labelled with the icon id and filled with that same colour.
            SectionCard(icon.id, iconColor) {
                Box(Modifier.fillMaxSize().background(iconColor))
            }
        }
    }
}

@Composable
internal fun ThemedLookPreview(look: GymBrandLook, dark: Boolean) {
    // The dark flag selects between only the Dark and Light appearances.
    AppTheme(if (dark) Appearance.Dark else Appearance.Light, look, false) {
        Text(text = look.brand.appName)
    }
}

/** A bordered 80dp tile with a one-line label underneath. */
@Composable
internal fun RowScope.SectionCard(title: String, color: Color, content: @Composable BoxScope.() -> Unit) {
    // Weight 1 splits the Row's width evenly among sibling cards.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clip and border use the same 12dp shape so the content's corners line up with the
        // outline.
        Box(
            Modifier.fillMaxWidth().height(80.dp).clip(RoundedCornerShape(12.dp))
                .border(1.dp, Color.Gray.copy(alpha = 0.1f), RoundedCornerShape(12.dp)),
        ) {
            content()
        }
        // Capped at one line so long titles never push tiles out of alignment.
        Text(text = title, color = color, fontSize = 11.sp, maxLines = 1)
    }
}

/** The previews for compiled callers that hand in the composer and changed bits. */
object BrandingKt {
    /** [look] themed in the dark appearance when [dark], else the light one. */
    @JvmStatic
    fun BrandPreview(look: GymBrandLook, dark: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
        androidx.compose.runtime.drawComposable(composer, changed) { ThemedLookPreview(look, dark) }

    /**
     * A [SectionCard] tile in a row of its own, as compiled callers hand it in: [color] packed,
     * [content] the tile's compiled body.
     */
    @JvmStatic
    fun SectionCard(
        title: String,
        color: Long,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = androidx.compose.runtime.drawComposable(composer, changed) {
        Row { SectionCard(title, Color(color.toULong())) { content.invoke(this, androidx.compose.runtime.currentComposer, 0) } }
    }

    /** The look's icon tile in its colour. */
    @JvmStatic
    fun BrandSwatches(look: GymBrandLook, composer: androidx.compose.runtime.Composer, changed: Int) =
        androidx.compose.runtime.drawComposable(composer, changed) { LookPreview(look) }
}
