/*
 * Draws the body of a gym's branding section, and chooses between two layouts by whether
 * editorState is null. When it is set, LogoCropStage gets the editor state, palette, plate, gym
 * name and both change callbacks. Below it the logo is previewed at 56, 40 and 24 with a
 * legibility hint, followed by "Choose another" and "Cancel" buttons. When editorState is null,
 * the logo shows at size 72 beside either a caption or numbered tips, with an upload or replace
 * button and, only when hasLogo is true, a Remove button.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.ui.components.GhostButton
import com.ralnodor.app.ui.components.GymLogo
import com.ralnodor.app.ui.components.PrimaryButton
import app.theme.AppColors
import theme.AppType

/**
 * Each constructor argument is copied unchanged into a read-only property, and invoke reads only
 * those properties when drawing.
 */
class BrandingSectionContent(
    _editorState: BrandLogo?,
    _palette: Placement,
    _plate: Plate,
    _gymName: String,
    _onEdit: (Any) -> Unit,
    _onColorChange: (Any) -> Unit,
    _colors: AppColors,
    _logo: GymBrandLook,
    _onUpload: () -> Unit,
    _onCancel: () -> Unit,
    _hasLogo: Boolean,
    _onRemove: () -> Unit
) {
    val editorState = _editorState
    val palette = _palette
    val plate = _plate
    val gymName = _gymName
    val onEdit = _onEdit
    val onColorChange = _onColorChange
    val colors = _colors
    val logo = _logo
    val onUpload = _onUpload
    val onCancel = _onCancel
    val hasLogo = _hasLogo
    val onRemove = _onRemove

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A non-null editorState is the only thing that selects the editing layout; hasLogo is not
        // consulted in this branch.
        if (editorState != null) {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 18.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // onEdit and onColorChange are handed straight through; this class never calls
                // them itself.
                LogoCropStage(editorState, palette, plate, gymName, onEdit, onColorChange)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Preview the logo at smaller sizes
                    for (size in listOf(56, 40, 24)) {
                        GymLogo(logo, size, label = null)
                    }
                    Text(
                        "Make sure you can still read it when it\u2019s small.",
                        color = colors.textSecondary,
                        style = AppType.caption
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets this button take the row's leftover width while Cancel keeps
                    // its natural width; "Choose another" reuses onUpload.
                    PrimaryButton("Choose another", onUpload, Modifier.weight(1f))
                    GhostButton("Cancel", onCancel)
                }
            }
        } else {
            Row(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The label depends only on hasLogo, not on what logo holds: hasLogo false gives
                // "Your initials" even if logo carries an image.
                GymLogo(logo, 72, label = if (hasLogo) "Your logo" else "Your initials")
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    if (hasLogo) {
                        Text(
                            "Your logo, as members see it.",
                            color = colors.textSecondary,
                            style = AppType.body
                        )
                    } else {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The index is shifted by one so the first tip is numbered 1, the
                            // second 2, and so on.
                            logoTips.forEachIndexed { index, tip ->
                                LogoTip(index + 1, tip)
                            }
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Upload and Replace both invoke the same onUpload callback; only the
                        // button text changes with hasLogo.
                        PrimaryButton(
                            if (hasLogo) "Replace logo" else "Upload logo",
                            onUpload,
                            Modifier.weight(1f)
                        )
                        if (hasLogo) {
                            // Remove is drawn in the theme's danger colour and only exists when
                            // hasLogo is true, so removal cannot be offered when there is no logo.
                            GhostButton("Remove", onRemove, color = colors.danger)
                        }
                    }
                }
            }
        }
    }
}
