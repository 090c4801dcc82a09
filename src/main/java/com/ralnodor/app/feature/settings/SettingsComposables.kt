package com.ralnodor.app.feature.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.feature.share.SharedWorkout
import com.ralnodor.app.feature.tools.ui.PercentCalculatorUi
import java.time.LocalDate

/**
 * Content bodies selected by [kind]:
 * - kind 13, decoration of the weight input row's text field: while the field is empty, "Max" in
 *   the field's text style and the secondary colour, under the field's own text;
 * - kind 4, the head of a shared workout's import list: the shared workout's title and the
 *   payload's notes;
 * - kind 5, its foot: the day the workout goes on, which opens the date picker (sets the picker
 *   state true) when tapped, as the import sheet's date line does.
 */
class SettingsComposables private constructor(
    private val first: Any?,
    private val colors: AppColors,
    private val second: Any?,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    constructor(field: PercentCalculatorUi, colors: AppColors, textStyle: TextStyle, kind: Int) :
        this(field as Any?, colors, textStyle as Any?, kind)

    constructor(shared: SharedWorkout, colors: AppColors, payload: WorkoutPayload, kind: Int) :
        this(shared as Any?, colors, payload as Any?, kind)

    constructor(colors: AppColors, date: LocalDate, pickerState: MutableState<*>, kind: Int) :
        this(date as Any?, colors, pickerState as Any?, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerTextField: Any?, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        when (kind) {
            4 -> Column {
                Text((first as SharedWorkout).title, color = colors.textPrimary, fontWeight = FontWeight.Bold)
                val notes = (second as WorkoutPayload).notes
                if (notes.isNotEmpty()) Text(notes, color = colors.textSecondary)
            }
            5 -> Text(
                (first as LocalDate).toString(),
                color = colors.textSecondary,
                modifier = Modifier.clickable { (second as MutableState<Any?>).value = true },
            )
            else -> Box {
                val field = first as PercentCalculatorUi
                if (field.value.isEmpty()) Text("Max", style = second as TextStyle, color = colors.textSecondary)
                composableAs<@Composable () -> Unit>(innerTextField)()
            }
        }
    }
}
