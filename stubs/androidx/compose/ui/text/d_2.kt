// Stands for androidx.compose.ui.text.AnnotatedString.Builder (minified name d_2), built as d_2(), with the
// members callers use: c(text) = append, d(index) = pop(index), e(style) = pushStyle, f() =
// toAnnotatedString(). It builds on a real AnnotatedString.Builder.
package androidx.compose.ui.text

class d_2 {
    private val builder = AnnotatedString.Builder()

    fun c(text: String) = builder.append(text)

    fun d(index: Int) = builder.pop(index)

    fun e(style: SpanStyle): Int = builder.pushStyle(style)

    fun f(): AnnotatedString = builder.toAnnotatedString()
}
