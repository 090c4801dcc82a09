/*
 * Provides fixed empty-state and summary blocks for the waiver screens, each styled with the
 * single AppColors given at construction. The ColumnScope blocks wrap their content in their own
 * ListRow. The RowScope blocks emit bare children and rely on the caller's row for layout.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.ui.ListRow
import icons.ActionIcons
import icons.AppIcons
import app.theme.AppColors
import app.theme.Dimens
import app.theme.TypeScale
import theme.withWeight

internal class WaiverListContent(private val colors: AppColors) {
    /**
     * This block takes no data, so the same stored lambda instance is reused for as long as this
     * object lives.
     */
    val outstandingLambda: @Composable ColumnScope.() -> Unit = {
        ListRow {
            Text(
                text = "Your gym hasn't asked for a waiver.",
                color = colors.textSecondary,
                style = TypeScale.body
            )
        }
    }

    val publishedLambda: @Composable ColumnScope.() -> Unit = {
        ListRow {
            Text(
                text = "You haven't published a waiver yet.",
                color = colors.textSecondary,
                style = TypeScale.body
            )
        }
    }

    val everyoneSignedLambda: @Composable ColumnScope.() -> Unit = {
        ListRow {
            // The null description makes this icon decorative, leaving the meaning to the text
            // beside it.
            Icon(
                imageVector = AppIcons.check(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = colors.success
            )
            // Keeps a gap of the theme's small spacing between the check icon and its label.
            Spacer(modifier = Modifier.width(Dimens.spacingSmall))
            Text(
                text = "Everyone has signed",
                color = colors.textPrimary,
                style = withWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
            )
        }
    }

    /**
     * It has no ListRow of its own, so the caller must place it inside a row.
     */
    val noWaiverLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "No waiver yet. Upload a PDF and place a signature box on it.",
            color = colors.textSecondary,
            style = TypeScale.body
        )
    }

    /**
     * Weight 1f gives the title all the width left after the 18 dp chevron, pushing the chevron to
     * the row's end. Weight is only reachable through the RowScope receiver.
     */
    val unsignedHeaderLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Unsigned Waivers",
            modifier = Modifier.weight(1f),
            color = colors.textPrimary,
            style = TypeScale.title
        )
        Icon(
            imageVector = ActionIcons.chevron(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colors.textSecondary
        )
    }
}
