/*
 * Adds one lazy-list item to a LazyListScope: a tappable Branding row inside a GymSection, made of
 * an icon, a title with a caption, and a chevron. The function keeps no state of its own. A tap
 * passes the GymMembership given as state back through onClick, and all colours come from the
 * AppColors passed in.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.RowChevron as SectionChevron
import com.ralnodor.app.feature.gym.ui.SectionRowPadding
import com.ralnodor.app.ui.components.clickableItem
import app.gym.model.GymMembership
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * As a LazyListScope extension, this can only be called from a lazy list's content lambda, and
 * each call adds exactly one item.
 */
fun androidx.compose.foundation.lazy.LazyListScope.BrandingSection(
    colors: AppColors,
    onClick: (GymMembership) -> Unit,
    state: GymMembership,
) {
    item {
        GymSection {
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickableItem(onClick = { onClick(state) })
                    .defaultMinSize(minHeight = 56.dp)
                    .padding(SectionRowPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The fixed 24dp box centres the 18dp icon with 3dp on each side, so the text
                // column starts at the same place whatever the glyph.
                Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                    val palette = Icons.Filled.Palette
                    // The content description is null, so the icon is treated as decoration and
                    // the texts next to it describe the row.
                    Icon(palette, null, modifier = Modifier.size(18.dp), tint = colors.iconTint)
                }

                // With weight 1f, the column takes all the width left after the icon box, the
                // chevron and the 12dp gaps, which pushes the chevron to the row's end.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
                    Text("Branding", style = FontStyles.withWeight(TypeScale.body, FontWeight.SemiBold), color = colors.textPrimary)
                    Text(
                        "Your logo, colour, app icon and name",
                        style = TypeScale.caption,
                        color = colors.textSecondary,
                    )
                }

                SectionChevron()
            }
        }
    }
}
