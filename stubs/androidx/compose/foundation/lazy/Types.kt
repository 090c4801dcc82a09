// Stands for the lazy-list types under their minified names: n_2 = LazyListScope, c_2 = LazyItemScope,
// q_2 = LazyListState.
package androidx.compose.foundation.lazy

typealias n_2 = LazyListScope
typealias c_2 = LazyItemScope
typealias q_2 = LazyListState
