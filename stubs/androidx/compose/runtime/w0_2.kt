// Stands for androidx.compose.runtime.ProvidedValue (minified name w0_2), what a local's provides gives
// to CompositionLocalProvider, named without its type argument.
package androidx.compose.runtime

typealias w0_2 = ProvidedValue<*>
