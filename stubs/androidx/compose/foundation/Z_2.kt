// Stands for androidx.compose.foundation.ScrollState (minified name Z_2), built as Z_2(initial).
package androidx.compose.foundation

typealias Z_2 = ScrollState
