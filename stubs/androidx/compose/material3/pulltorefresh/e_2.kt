// Stands for androidx.compose.material3.pulltorefresh.PullToRefreshState (minified name e_2); a() is its
// getDistanceFraction.
@file:JvmName("MinifiedPullToRefreshStateKt")
package androidx.compose.material3.pulltorefresh

typealias e_2 = PullToRefreshState

/** getDistanceFraction */
fun PullToRefreshState.a(): Float = distanceFraction
