package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import io.ktor.client.request.header

/**
 * Shared app helpers. The polynomial helpers work on GF(2) polynomials packed in an int, bit i
 * holding the coefficient of x^i.
 */
object AppUtils {

    /**
     * Degree of the polynomial p: the index of its highest set bit, or -1 for the zero polynomial.
     */
    @JvmStatic
    fun bitLength(p: Int): Int {
        var result = -1
        var v = p
        while (v != 0) {
            result++
            v = v ushr 1
        }
        return result
    }

    /**
     * Remainder of a divided by b over GF(2); b must not be zero.
     */
    @JvmStatic
    fun polyMod(a: Int, b: Int): Int {
        var result = a
        val db = bitLength(b)
        if (b == 0) throw ArithmeticException("Division by zero polynomial")
        while (bitLength(result) >= db) {
            result = result xor (b shl (bitLength(result) - db))
        }
        return result
    }

    /** Whether two texts hold the same characters; two nulls count as equal. */
    @JvmStatic
    fun stringContentEquals(a: String?, b: String?): Boolean = if (a == null) b == null else a.contentEquals(b)

    /** A header value split into its parts and their parameters (ktor's header parser). */
    @JvmStatic
    fun parseCookieHeader(value: String?): List<io.ktor.http.HeaderValue> = io.ktor.http.parseHeaderValue(value)

    /** A request header set only when [value] is non-null (ktor's header(key, value)). */
    @JvmStatic
    fun putNonNullAttribute(request: io.ktor.http.HttpMessageBuilder, key: String, value: Any?) =
        request.header(key, value)

    /** The drawable [id] (vector or bitmap) as a painter; the caller tints it with the theme. */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun themedPainter(id: Int): androidx.compose.ui.graphics.painter.Painter = androidx.compose.ui.res.painterResource(id)

    /** The PRs presenter the cached PR state is read through, set when the feature starts. */
    @JvmField
    var cachedPerformanceState: app.workout.report.PrsActions? = null

    /** The program area's hooks, registered when its screens are added to the graph. */
    var programSource: Any? = null

    /**
     * One option chip of a choice row, filled while [selected]; bit 3 of [defaults] leaves the
     * modifier at its default. [compact] is passed by the callers as false and draws nothing else.
     */
    @JvmStatic
    fun ChoiceChip(
        changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer,
        modifier: androidx.compose.ui.Modifier?, label: String, onClick: Function0<*>, selected: Boolean, compact: Boolean,
    ) = androidx.compose.runtime.drawComposable(composer, changed) {
        com.ralnodor.app.ui.components.GymChip(
            text = label,
            onClick = { onClick() },
            modifier = if (defaults and 8 != 0) androidx.compose.ui.Modifier else modifier ?: androidx.compose.ui.Modifier,
            selected = selected,
        )
    }

    /**
     * A labelled one-line setting field. Bits 3 and 4 of [defaults] leave the placeholder empty
     * and the keyboard the plain text one; otherwise [keyboard] picks the number keyboard when 3.
     */
    @JvmStatic
    fun SettingField(
        label: String, value: String, onValueChange: (Any?) -> Unit, placeholder: String?, keyboard: Int,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = androidx.compose.runtime.drawComposable(composer, changed) {
        androidx.compose.foundation.layout.Column {
            androidx.compose.material3.Text(label)
            com.ralnodor.app.ui.components.AppComponents.GymTextField(
                value, { onValueChange(it) },
                androidx.compose.ui.Modifier.fillMaxWidth(),
                if (defaults and 8 != 0) "" else placeholder,
                if (defaults and 16 == 0 && keyboard == 3) androidx.compose.ui.text.input.KeyboardType.Number
                else androidx.compose.ui.text.input.KeyboardType.Text,
            )
        }
    }

    /** The option button of a choice row: the same chip as [ChoiceChip], filled while [selected]. */
    @JvmStatic
    fun ActionButton(
        changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer,
        modifier: androidx.compose.ui.Modifier?, label: String?, onClick: Any?, selected: Boolean, compact: Boolean,
    ) = ChoiceChip(changed, defaults, composer, modifier, label.orEmpty(), onClick as Function0<*>, selected, compact)

    /** A text field under its label, as [SettingField] draws it. */
    @JvmStatic
    fun LabeledTextField(
        label: String, value: String, onValueChange: (Any?) -> Unit, placeholder: String?, keyboard: Int,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = SettingField(label, value, onValueChange, placeholder, keyboard, composer, changed, defaults)

    /** One label-and-amount line of a totals block, semibold for the total. */
    @JvmStatic
    fun SummaryRow(
        label: String?, amount: String, bold: Boolean, modifier: androidx.compose.ui.Modifier?,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = androidx.compose.runtime.drawComposable(composer, changed) {
        val weight = if (bold) androidx.compose.ui.text.font.FontWeight.SemiBold else null
        androidx.compose.foundation.layout.Row(
            (if (defaults and 8 != 0) androidx.compose.ui.Modifier else modifier ?: androidx.compose.ui.Modifier).fillMaxWidth(),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
        ) {
            androidx.compose.material3.Text(label.orEmpty(), fontWeight = weight)
            androidx.compose.material3.Text(amount, fontWeight = weight)
        }
    }

    /** A checkbox with its label; tapping either calls [onClick]. Bit 3 of [defaults] leaves the modifier at its default. */
    @JvmStatic
    fun CheckboxRow(
        changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer,
        modifier: androidx.compose.ui.Modifier?, label: String, onClick: () -> Unit, checked: Boolean, compact: Boolean,
    ) = androidx.compose.runtime.drawComposable(composer, changed) {
        androidx.compose.foundation.layout.Row(
            (if (defaults and 8 != 0) androidx.compose.ui.Modifier else modifier ?: androidx.compose.ui.Modifier)
                .clickable(onClick = onClick),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            androidx.compose.material3.Checkbox(checked, { onClick() })
            androidx.compose.material3.Text(label)
        }
    }

    /**
     * A "−  n  +" counter kept within [min]..[max]; each tap hands the new count to [onChange].
     */
    @JvmStatic
    fun CounterControl(
        value: Int, onChange: (Any?) -> Any?, min: Int, max: Int,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = androidx.compose.runtime.drawComposable(composer, changed) {
        androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            androidx.compose.material3.TextButton({ onChange((value - 1).coerceAtLeast(min)) }, enabled = value > min) {
                androidx.compose.material3.Text("−")
            }
            androidx.compose.material3.Text("$value")
            androidx.compose.material3.TextButton({ onChange((value + 1).coerceAtMost(max)) }, enabled = value < max) {
                androidx.compose.material3.Text("+")
            }
        }
    }

    /** A cart line's quantity counter; bits 2 and 3 of [defaults] leave it at 1 and up, unbounded. */
    @JvmStatic
    fun QuantityStepper(
        value: Int, onChange: (Any?) -> Unit, min: Int, max: Int,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = CounterControl(
        value, { onChange(it) }, if (defaults and 4 != 0) 1 else min,
        if (defaults and 8 != 0) Int.MAX_VALUE else max, composer, changed, 0,
    )
}
