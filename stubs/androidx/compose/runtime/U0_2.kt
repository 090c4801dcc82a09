// Stands for androidx.compose.runtime.ProvidableCompositionLocal (minified name U0_2), as callers name it
// without its type argument (a theme's colours local, read through consume).
package androidx.compose.runtime

typealias U0_2 = ProvidableCompositionLocal<*>
