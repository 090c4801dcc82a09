package com.ralnodor.app.feature.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle

/**
 * Content lambdas of the settings screens, picked by kind. Kind 3 is the Lifting Tools status
 * (first: the tools status, second: colours) and kind 12 the option list (first: the
 * (title, subtitle, selected) triples, second: onSelect with the position); both are drawn by
 * [SettingsContentRenderer]. Kind 15 is the column inside the plate Got It screen, naming the
 * chosen plate style and finish.
 */
class SettingsComposableLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    constructor(kind: Int, first: Any?, second: Any?) : this(kind, first, second, null)

    constructor(finish: PlateFinish, style: PlateStyle, colors: AppColors, kind: Int) :
        this(kind, finish, style, colors)

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Skipped only when nothing changed and the composer may skip.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        drawComposable(composer, changed) {
            when (kind) {
                15 -> {
                    val finish = first as PlateFinish
                    val style = second as PlateStyle
                    val colors = third as AppColors
                    scope as ColumnScope
                    Text(
                        text = style.title,
                        style = FontStyles.withWeight(TypeScale.bodyLarge, FontWeight.SemiBold),
                        color = colors.text,
                    )
                    Text(text = finish.title, style = TypeScale.bodySmall, color = colors.muted)
                }
                else -> SettingsContentRenderer(kind, first, second).Content(scope)
            }
        }
        return Unit
    }
}
