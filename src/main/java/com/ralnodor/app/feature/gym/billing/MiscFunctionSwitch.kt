/*
 * Supplies small lambdas chosen by selector. They apply semantics to a receiver, set caching and
 * PNG options on requests and uploads, and pick label text from a Boolean. They also format a
 * price line, build an HTML receipt table row and quote a CSV field. Selectors with empty bodies
 * return Unit. Any selector not listed falls to CSV quoting, so it needs a String argument.
 */
package com.ralnodor.app.feature.gym.billing

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2
import com.ralnodor.app.feature.gym.desk.ReceiptRow
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.escapeHtml
import io.github.jan.supabase.storage.UploadOptionBuilder

class MiscFunctionSwitch(val selector: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any = when (selector) {
        1 -> { s_2.e(p1 as SemanticsPropertyReceiver) }
        2 -> { s_2.e(p1 as SemanticsPropertyReceiver) }
        0 -> { s_2.e(p1 as SemanticsPropertyReceiver) }
        3 -> { s_2.g(p1 as SemanticsPropertyReceiver, "The button colour in dark and light mode") }
        4 -> { s_2.g(p1 as SemanticsPropertyReceiver, "Hue. Drag to change the colour.") }
        5 -> { s_2.g(p1 as SemanticsPropertyReceiver, "Colour shade. Drag to pick.") }
        6 -> { s_2.g(p1 as SemanticsPropertyReceiver, "Hex colour") }
        // A selector-8 upload configuration adds a new instance with this selector.
        7 -> { (p1 as HttpRequestBuilder).c.p("Cache-Control", "max-age=31536000"); Unit }
        // Besides setting the PNG content type, this appends a selector-7 instance to c.
        8 -> { (p1 as UploadOptionBuilder).apply { b = ContentType.Image.PNG; a = false; c.add(MiscFunctionSwitch(7)) }; Unit }
        9 -> { if (p1 as Boolean) "Your colour" else "Northpeak’s colours" }
        10 -> { if (p1 as Boolean) "Dark" else "Light" }
        11 -> { s_2.g(p1 as SemanticsPropertyReceiver, "Your logo. Drag to move it, pinch to resize it.") }
        12 -> { s_2.g(p1 as SemanticsPropertyReceiver, "Logo size") }
        13, 14, 15, 16, 17, 18, 19 -> { }
        20 -> {
                val entry = p1 as Map.Entry<*, *>
                val value = entry.value
                // The key is divided as an Int, so key 1250 with value 3 yields "3 x $12".
                val price = "\$${(entry.key as Number).toInt() / 100}"
                "$value x $price" }
        21, 22 -> { }
        23 -> {
            // The class list drops unset flags. A row with neither flag gets class="", and a null
            // amount gives an empty cell.
            val s = p1 as ReceiptRow; val cls = listOfNotNull(if (s.rule) "rule" else null, if (s.bold) "bold" else null).joinToString(" ")
                "<tr class=\"$cls\"><td>${escapeHtml(s.label)}</td><td class=\"amt\">${escapeHtml(s.amount ?: "")}</td></tr>" }
        24, 25, 26, 27, 28 -> { }
        // CSV field: quote it when it holds a quote, comma or line break
        else -> { (p1 as String).let { s -> if (s.any { it == '"' || it == ',' || it == '\r' || it == '\n' }) "\"${s.replace("\"", "\"\"")}\"" else s } }
    }
}
