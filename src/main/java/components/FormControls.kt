/*
 * Composable form rows written as plain static functions that take a Composer and flags directly.
 * LabeledField and ValueRow draw through drawComposable with the changed flags ORed with 1.
 * SegmentedChoice passes all its arguments straight to AppComponents.SegmentedPicker, with null in
 * the fourth place. composer must not be null, since it is asserted with !!, and null label, text
 * or value strings show as empty text.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp
import app.theme.LocalWaiverFormState
import com.ralnodor.app.ui.components.AppComponents

/** The desk's form rows, in the hand-called form: (…, composer, changed, defaults). */
object FormControls {
    /** (label, text, onChange, modifier, keyboardType, composer, changed, defaults): a captioned number field. */
    @JvmStatic
    fun LabeledField(label: String?, text: String?, onChange: Any?, modifier: Modifier?, keyboardType: Int, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // A null modifier falls back to full width; a supplied modifier replaces it entirely,
            // so it must carry its own width.
            Column(modifier ?: Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(label.orEmpty(), style = app.theme.labelLarge, color = LocalWaiverFormState.current.textSecondary)
                // onChange is cast to a one-argument function when the text changes; a null
                // onChange drops the edit, so the field keeps showing text until the caller passes
                // new text.
                @Suppress("UNCHECKED_CAST")
                AppComponents.textField(text.orEmpty(), { (onChange as Function1<Any?, Any?>?)?.invoke(it) }, Modifier.fillMaxWidth(), keyboardType = androidx.compose.ui.text.input.KeyboardType.Decimal)
            }
        }

    /** (options, selected, onSelect, modifier, composer, changed, defaults). */
    @JvmStatic
    fun SegmentedChoice(options: List<*>?, selected: Any?, onSelect: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        AppComponents.SegmentedPicker(options, selected, onSelect, null, modifier, composer, changed, defaults)

    /** (label, value, emphasized, colour, composer, changed, defaults): a label with its value on the right. */
    @JvmStatic
    fun ValueRow(label: String?, value: String?, emphasized: Boolean, color: Color, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // Colours come from the form state in the composition, so the row follows whatever
            // LocalWaiverFormState provides above it.
            val colors = LocalWaiverFormState.current
            // The label takes weight 1, so the value sits at the right edge at its natural width.
            Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                Text(label.orEmpty(), Modifier.weight(1f), style = app.theme.bodyLarge, color = colors.textSecondary)
                // An unspecified color falls back to the form's primary text colour; emphasized
                // switches only the text style, not the colour.
                Text(value.orEmpty(), style = if (emphasized) app.theme.titleMedium else app.theme.bodyLarge, color = color.takeOrElse { colors.textPrimary })
            }
        }
}
