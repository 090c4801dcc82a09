// Stands for androidx.compose.foundation.pager.PagerState (minified name b_2).
package androidx.compose.foundation.pager

typealias b_2 = PagerState
