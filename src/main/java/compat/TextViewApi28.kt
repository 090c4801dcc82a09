/*
 * Static wrappers over members added in API 28. Each one only reads or sets the property, so it
 * must run on API 28 or later.
 */
package compat

import android.icu.text.DecimalFormatSymbols
import android.text.PrecomputedText
import android.widget.TextView

/** TextView and text calls added in API 28. */
object TextViewApi28 {
    @JvmStatic
    fun textMetricsParams(textView: TextView): PrecomputedText.Params = textView.textMetricsParams

    @JvmStatic
    fun digitStrings(symbols: DecimalFormatSymbols): Array<String> = symbols.digitStrings

    @JvmStatic
    fun setFirstBaselineToTopHeight(view: TextView, height: Int) {
        view.firstBaselineToTopHeight = height
    }
}
