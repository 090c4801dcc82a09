package com.ralnodor.app.feature.gym.branding

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.theme.TypeScale
import palette.GymColors

/**
 * The count beside (wide layout) or under (stacked layout) a branding text field: how many of its
 * [maxLength] characters [text] uses, as "12/30", in the muted colour of [colors].
 */
class BrandPreviewLambda(
    private val text: String,
    private val maxLength: Int,
    private val colors: GymColors,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if (((changed as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else drawComposable(c, 0) {
            Text("${text.length}/$maxLength", color = colors.textSecondary, style = TypeScale.caption)
        }
        return Unit
    }
}
