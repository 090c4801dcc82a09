// Stands for androidx.core's PrecomputedTextCompat.Params. Its four-argument constructor (paint,
// text direction, break strategy, hyphenation frequency) is not public, so that form goes through
// the public Builder.
@file:JvmName("TextMeasureParamsFactory")
@file:Suppress("CONFLICTING_OVERLOADS")
package textlayout

import android.text.TextDirectionHeuristic
import android.text.TextPaint
import androidx.core.text.PrecomputedTextCompat

typealias TextMeasureParams = PrecomputedTextCompat.Params

fun TextMeasureParams(paint: TextPaint, textDirection: TextDirectionHeuristic, breakStrategy: Int, hyphenationFrequency: Int): PrecomputedTextCompat.Params =
    PrecomputedTextCompat.Params.Builder(paint)
        .setTextDirection(textDirection)
        .setBreakStrategy(breakStrategy)
        .setHyphenationFrequency(hyphenationFrequency)
        .build()
