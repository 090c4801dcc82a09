// Stands for a member of androidx.compose.foundation.pager's default PagerState (minified name s_2, seen
// as the PagerState it extends): t is the state of its current page (read as t.value).
@file:JvmName("MinifiedDefaultPagerStateKt")
package androidx.compose.foundation.pager

import androidx.compose.runtime.State

val PagerState.t: State<Int>
    get() = object : State<Int> {
        override val value: Int get() = currentPage
    }
