// Stands for androidx.compose.material3.ColorScheme (minified name n_2); callers build it as n_2(...)
// with all 36 colours in the constructor's order.
package androidx.compose.material3

typealias n_2 = ColorScheme
